package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the WiEngine native engine: makes an emitter from a raw particle definition. */
public class ParticleLoader {

	public static ParticleSystem load(int resId) {
		try (InputStream in = Director.getInstance().getContext().getResources()
				.openRawResource(resId)) {
			// Only one byte is read here, unlike the engine, which builds the emitter from the
			// definition.
			in.read();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new ParticleSystem();
	}
}
