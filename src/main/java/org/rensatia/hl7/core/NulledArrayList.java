/*
 * An ArrayList whose reads past the end return null instead of throwing, and whose writes past the
 * end pad the gap with nulls.
 */
package org.rensatia.hl7.core;

import java.util.ArrayList;

public class NulledArrayList extends ArrayList {
  
  public Object get(int index) {
    if (index < this.size()) {
      return super.get(index);
    }
    return null;      
  }

  /**
   * For example, with size 2, set(4, x) appends three nulls and then replaces index 4.
   */
  public Object set(int index, Object element) {
    for (int i = index - this.size(); i >= 0; i--) {
      super.add(null);
    }
    return super.set(index, element);
  }

}
