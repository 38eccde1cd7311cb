package sellazo.fa88976u3n.aggg;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Declares no members, so everything comes from AppGlideModule.
 */
@GlideModule
public class MyGlideModule extends AppGlideModule {}
