// Stand-in for the game's render state: the fog shape and distances.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.shaders.FogShape;

public class RenderSystem {
    public static FogShape fogShape = FogShape.CYLINDER;
    public static float fogStart;
    public static float fogEnd;

    public static void setShaderFogShape(FogShape shape) {
        fogShape = shape;
    }

    public static void setShaderFogStart(float start) {
        fogStart = start;
    }

    public static void setShaderFogEnd(float end) {
        fogEnd = end;
    }
}
