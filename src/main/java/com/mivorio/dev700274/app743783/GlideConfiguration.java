package com.mivorio.dev700274.app743783;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
	@Override
	public final void a(GlideBuilder builder) {
		// Prefers 32-bit ARGB decoding, 4 bytes per pixel; a 1000x1000 image takes about 4 MB.
		builder.g = DecodeFormat.PREFER_ARGB_8888;
	}
}
