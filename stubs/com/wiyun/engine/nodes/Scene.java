package com.wiyun.engine.nodes;

/** Stand-in for the WiEngine native engine: a scene, the root of the tree the Director runs. */
public class Scene extends Node {

	public static Scene make() {
		return new Scene();
	}
}
