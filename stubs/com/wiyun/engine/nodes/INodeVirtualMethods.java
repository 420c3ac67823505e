package com.wiyun.engine.nodes;

/** Stand-in for the WiEngine native engine: the hooks a Java node may give the native one. */
public interface INodeVirtualMethods {
	public void jDraw();

	public void jOnEnter();

	public void jOnEnterTransitionDidFinish();

	public void jOnExit();
}
