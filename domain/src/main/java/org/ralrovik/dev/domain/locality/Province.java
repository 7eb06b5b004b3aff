package org.ralrovik.dev.domain.locality;

/**
 * A province, described by its abbreviation and description.
 */
public interface Province {

  /**
   * @return the abbreviation for this province
   */
  public String getAbbreviation();
  
  /**
   * @return description for this province
   */
  public String getDescription();

}
