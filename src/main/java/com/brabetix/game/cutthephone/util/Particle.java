/*
 * Loads a particle emitter from a resource, adds it to the given node at a position, and schedules
 * onEnd to run once after a delay of 2. onEnd then removes the emitter from that same node.
 */
package com.brabetix.game.cutthephone.util;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.particle.ParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.utils.TargetSelector;

public class Particle {

	private ParticleSystem emitter;

	public Particle(Node scene, float pX, float pY, int resId) {
		this.scene = scene;
		emitter = ParticleLoader.load(resId);
		scene.addChild(emitter);
		emitter.setPosition(pX, pY);
		// The signature string must match onEnd's parameters, and the array supplies those
		// arguments; onEnd ignores their values.
		TargetSelector endSelector = new TargetSelector(this, "onEnd(float,int)",
				new Object[] { 0.f, 1 });
		emitter.scheduleOnce(endSelector, 2);
	}
	private Node scene;

	public void onEnd(float delta, int index) {
		scene.removeChild(emitter, true);
	}

}
