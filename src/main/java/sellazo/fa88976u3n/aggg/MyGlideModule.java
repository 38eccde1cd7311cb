package sellazo.fa88976u3n.aggg;

import glide.BaseGlideModule;

/**
 * Declares no members, so everything comes from BaseGlideModule.
 */
public class MyGlideModule extends BaseGlideModule {}
