/*
 * Answers the data-binding runtime's lookups with near-empty tables: both getDataBinder overloads
 * return null, getLayoutId reads LayoutIdLookup, which stays empty, and convertBrIdToString reads
 * BrIdNames, which holds a single name.
 */
package se.draverex.historylib;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

/**
 * Binding mapper for this library; its layouts use view binding, so it registers no layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // No layout is registered, so every tag maps to layout id 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // An id other than BR._all gives null, as SparseArray.get does for a missing key.
    return BrIdNames.brNames.get(id);
  }

  public static class BrIdNames {
    public static final SparseArray<String> brNames;
    static {
      brNames = new SparseArray<String>(1);
      brNames.put(BR._all, "_all");
    }
    private BrIdNames() {
    }
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds;
    static {
      // Capacity 0 and no puts anywhere, so the map stays empty.
      layoutIds = new HashMap<String, Integer>(0);
    }
    private LayoutIdLookup() {
    }
  }
}
