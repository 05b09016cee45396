/*
 * Looks up the header and map view of a MapLocationFragment by id into its fields, failing if
 * either is absent, and clears both in unbind.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class MapLocationFragment_ViewBinding implements Unbinder {
  private MapLocationFragment target;

  public MapLocationFragment_ViewBinding(MapLocationFragment target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    MapLocationFragment target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mMapView = null;
  }
}
