package com.wiyun.engine;

/**
 * Stand-in for the WiEngine native engine: the base of its objects. The real one counts
 * references in native memory; here the JVM collects, so autoRelease only hands the object back.
 */
public abstract class BaseWYObject {

	public BaseWYObject autoRelease() {
		return this;
	}
}
