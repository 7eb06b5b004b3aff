package org.ralrovik.dev.domain.query;

import java.util.Iterator;
import java.util.List;

/**
 * Contains information and the results of a query.
 * 
 * @param <T> The type of the objects contained in this result.
 */
public interface QueryResult<T> 
    extends Iterable<T> {
  
  //
  // Accessors -------------------------------------------------------------------------------------------------------
  //
  
  /**
   * @return The class of the objects contained in this result.
   */
  public Class<T> getContainsType();
  
  
  //
  // State Description -----------------------------------------------------------------------------------------------
  //
  
  /**
   * @param contains A class to test.
   * 
   * @return <code>true</code> if this result contains objects of the given type or a superclass
   *         of objects of the given type.
   */
  public boolean isContainsType(Class<?> contains);
  
  
  /**
   * @return <code>true</code> if this result contains no objects.
   */
  public boolean isEmpty();
  
  
  /**
   * @return <code>true</code> if this result contains one or more objects.
   */
  public boolean isNotEmpty();
  
  
  /**
   * @return The limit on the number of results returned by the query that generated this result.
   */
  public int getLimit();
  
  
  /**
   * @return The number of objects in this result.
   */
  public int getSize();
  
  
  /**
   * @return <code>true</code> if this result begins in the middle of the query result 
   *         (i.e. the offset is greater than 0).
   */
  public boolean getHasPrevious();
  
  
  /**
   * @return <code>true</code> if this result ends before the end of the query result.
   */
  public boolean getHasNext();
  
  
  /**
   * @return The total number of results matching the query that generated this result.
   *         This count is only guaranteed to be exact if {@link #isTotalExact()}.
   */
  public int getTotalFound();
  
  
  /**
   * @return <code>true</code> if {@link #getTotalFound()} is guaranteed to be exact.
   */
  public boolean isTotalExact();
  
  
  /**
   * @return The number of preceding results in the query result. 
   */
  public int getOffset();
  
  
  //
  // Query Result Access ---------------------------------------------------------------------------------------------
  //
  
  public T getFirst();
  /**
   * First and last refer to this result's own objects, not to the whole set counted by
   * getTotalFound.
   */
  public T getLast();
  /**
   * getOffset reports how many query results come before this result.
   */
  public T getAt(int index);
  
  /**
   * Holds only this result's objects, getSize of them, which may be fewer than getTotalFound.
   */
  public List<T> getResults();
  
  
  /**
   * Redeclared from Iterable so a for-each over a result yields objects of type T.
   */
  @Override
  public Iterator<T> iterator();
}
