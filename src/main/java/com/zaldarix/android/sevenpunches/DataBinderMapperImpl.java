/*
 * Lets the data-binding runtime turn an inflated layout into its binding class. A layout resource
 * id is first mapped to a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's
 * tag, which names the resource folder and the layout, then picks the exact binding class, so the
 * default and sw720dp variants of activity_punch_pad get different bindings. getLayoutId does the
 * reverse lookup from tag to resource id, and convertBrIdToString maps the ids in BR back to their
 * names.
 */
package com.zaldarix.android.sevenpunches;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldarix.android.sevenpunches.databinding.ActivityPunchPadBindingImpl;
import com.zaldarix.android.sevenpunches.databinding.ActivityPunchPadBindingSw720dpImpl;
import com.zaldarix.android.sevenpunches.databinding.PunchPadKeyPadBindingImpl;
import com.zaldarix.android.sevenpunches.databinding.TipEntryBindingImpl;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYPUNCHPAD = 1;

  private static final int LAYOUT_PUNCHPADKEYPAD = 2;

  private static final int LAYOUT_TIPENTRY = 3;

  /**
   * SparseIntArray.get returns 0 for an id that is not listed, which is why the local layout
   * constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldarix.android.sevenpunches.R.layout.activity_punch_pad, LAYOUT_ACTIVITYPUNCHPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldarix.android.sevenpunches.R.layout.punch_pad_key_pad, LAYOUT_PUNCHPADKEYPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldarix.android.sevenpunches.R.layout.tip_entry, LAYOUT_TIPENTRY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout is not one of the bound ones, and the method returns null
    // instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Without a tag the variant of a bound layout cannot be told, so a missing tag is treated
        // as an error rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPUNCHPAD: {
          // The tag names the folder the view was inflated from. Inflating activity_punch_pad from
          // layout-sw720dp yields "layout-sw720dp/activity_punch_pad_0", which selects the Sw720dp
          // binding below.
          if ("layout/activity_punch_pad_0".equals(tag)) {
            return new ActivityPunchPadBindingImpl(component, view);
          }
          if ("layout-sw720dp/activity_punch_pad_0".equals(tag)) {
            return new ActivityPunchPadBindingSw720dpImpl(component, view);
          }
          // Reached when the tag matches neither variant, for example when a view from another
          // layout is passed under this layout's id.
          throw new IllegalArgumentException("The tag for activity_punch_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_PUNCHPADKEYPAD: {
          if ("layout/punch_pad_key_pad_0".equals(tag)) {
            return new PunchPadKeyPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for punch_pad_key_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPENTRY: {
          if ("layout/tip_entry_0".equals(tag)) {
            return new TipEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tip_entry is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every id that reaches it falls through to null. The tag check
      // above still throws for a listed layout whose first root view has no tag.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Both activity_punch_pad tags map to the same resource id. An unknown tag gives 0 rather than
    // null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "context");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * There are four tags for three layouts, since activity_punch_pad has both a default and an
     * sw720dp variant.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_punch_pad_0", com.zaldarix.android.sevenpunches.R.layout.activity_punch_pad);
      sKeys.put("layout-sw720dp/activity_punch_pad_0", com.zaldarix.android.sevenpunches.R.layout.activity_punch_pad);
      sKeys.put("layout/punch_pad_key_pad_0", com.zaldarix.android.sevenpunches.R.layout.punch_pad_key_pad);
      sKeys.put("layout/tip_entry_0", com.zaldarix.android.sevenpunches.R.layout.tip_entry);
    }
  }
}
