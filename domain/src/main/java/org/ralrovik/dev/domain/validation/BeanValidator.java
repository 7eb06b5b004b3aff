package org.ralrovik.dev.domain.validation;

import org.ralrovik.dev.common.fine.FineMessageSet;
import org.ralrovik.dev.common.net.HttpStatusCode;

/**
 * <p>
 * Enforces all constraints on a type or its subtypes (including the methods of that type
 * and its subtypes) by returning 1) a list of constraint-breaches or 2) throwing an exception
 * that contains the same list of constraint breaches.
 * </p>
 * 
 * @see org.ralrovik.dev.common.fine.FineMessageSet
 * 
 */
public interface BeanValidator {
  
  /**
   * Applies the above-described functionality. 
   * 
   * @param bean An instance of a type to be validated.
   * @param validationGroups The groups that contain the constrains to be valideted. 
   * 
   * @return A list of constraint-breaches.
   */
  public FineMessageSet validate(Object bean, Class<?> ... validationGroups);
  
  
  /**
   * Applies the above-described functionality. If constraints are breached, an exception is thrown 
   * containing the list of breaches.
   * 
   * @param bean An instance of a type to be validated.
   * @param validationGroups The groups that contain the constrains to be valideted. 
   */
  public void validateWithThrow(Object bean, Class<?> ... validationGroups);
  
  /**
   * Validates the given bean or throws an exception containing the invalid fields
   * as field errors if the bean is invalid.
   * 
   * @param bean A domain object that should be validated.
   * @param errorStatusCode The status code of the exception thrown when the bean has field errors.
   * @param validationGroups The groups that contain the constrains to be validated. 
   */
  public void validateWithThrow(Object bean, HttpStatusCode errorStatusCode, Class<?> ... validationGroups);
  
  
  /**
   * Applies the above-described functionality but only to a single property (field or getter) of a 
   * type or of a subtype of the type. 
   * 
   * @param bean An instance of a type to be validated.
   * @param propertyName The name of the property to be validated.
   * @param validationGroups The groups that contain the constrains to be valideted. 
   * 
   * @return A list of constraint-breaches.
   */
  public FineMessageSet validateProperty(Object bean, String propertyName, Class<?> ... validationGroups);
  
}
