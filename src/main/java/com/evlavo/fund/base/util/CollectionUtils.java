/*
 * Null-tolerant helpers for lists: they map one list into another through a Mapper and an optional
 * Merger, test for empty or single-element collections, and read an element by index with bounds
 * checking.
 */
package com.evlavo.fund.base.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

  /**
   * A null input returns null without calling the mapper; otherwise the mapper's result is
   * returned as it is.
   */
  public static <NEW, OLD> NEW mapNullable(OLD old, Mapper<NEW, OLD> mapper) {
    if (old == null) {
      return null;
    }
    return mapper.map(old);
  }

  /**
   * 属性映射
   */
  public static <NEW, OLD> List<NEW> mapList(List<OLD> oldList, Mapper<NEW, OLD> mapper) {
    return mapListWithMerger(oldList, mapper, null);
  }

  /**
   * 属性映射
   */
  public static <NEW, OLD> List<NEW> mapListWithMerger(
      List<OLD> oldList, Mapper<NEW, OLD> mapper, Merger<NEW, OLD> merger) {
    // A null source list produces a new empty list, never null, so callers can iterate the result
    // directly.
    List<NEW> mapList = new ArrayList<>();
    if (null == oldList) {
      return mapList;
    }
    for (OLD old : oldList) {
      NEW fund = mapper.map(old);
      if (null != merger) {
        // The merger receives both the mapped value and its source element, and its return value
        // replaces the mapped value in the list.
        fund = merger.merge(fund, old);
      }
      mapList.add(fund);
    }
    return mapList;
  }

  /**
   * 列表是否为空
   */
  public static <T> boolean isEmpty(Collection<T> collection) {
    return collection == null || collection.isEmpty();
  }

  public static <T> boolean isSingle(List<T> attributes) {
    return attributes != null && attributes.size() == 1;
  }

  public static <T> T getOrNull(int index, List<T> list) {
    // Out-of-range indexes return null instead of throwing; for example, index 3 on a list of size
    // 3 gives null, as does index -1.
    if (isEmpty(list) || index >= list.size() || index < 0) {
      return null;
    }
    return list.get(index);
  }

  public interface Mapper<NEW, OLD> {
    NEW map(OLD old);
  }

  public interface Merger<NEW, OLD> {
    NEW merge(NEW n, OLD o);
  }
}
