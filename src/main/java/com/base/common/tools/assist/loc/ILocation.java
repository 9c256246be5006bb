/*
 * Contract for a location provider: listeners of the Baidu location SDK are added or removed, the
 * current LocationWrapper and LocationListener are exposed, and release ends its use.
 */
package com.base.common.tools.assist.loc;

import com.baidu.location.BDAbstractLocationListener;
import com.base.common.tools.assist.LocationUtils;
import com.base.common.tools.assist.LocationWrapper;

public interface ILocation {

	public void addListener(BDAbstractLocationListener paramBDLocationListener);

	public void removeListener(BDAbstractLocationListener paramBDLocationListener);

	public LocationWrapper getLocationWrapper();

	public LocationUtils.LocationListener getLocationListener();

	public void release();
}
