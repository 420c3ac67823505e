package com.wiyun.engine.nodes;

/** Stand-in for the WiEngine native engine: a layer, a node that groups others. */
public class Layer extends Node {
}
