package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;

/** Stand-in for the WiEngine native engine: a particle emitter node; it emits nothing here. */
public class ParticleSystem extends Node {
}
