// Stand-in for Forge's camera events: the fog colour, and the fog set-up that a handler may take over by cancelling.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.shaders.FogShape;
import net.minecraftforge.eventbus.api.Event;

public class ViewportEvent extends Event {
    public static class ComputeFogColor extends ViewportEvent {
        private float red, green, blue;

        public ComputeFogColor(float red, float green, float blue) {
            setRed(red);
            setGreen(green);
            setBlue(blue);
        }

        public void setRed(float red) {
            this.red = red;
        }

        public void setGreen(float green) {
            this.green = green;
        }

        public void setBlue(float blue) {
            this.blue = blue;
        }

        @Override
        public String toString() {
            return String.format("%.2f/%.2f/%.2f", red, green, blue);
        }
    }

    public static class RenderFog extends ViewportEvent {
        public FogShape fogShape;
        public float near, far;

        /**
         * Forge's constructor also takes the fog mode, fog type, camera and partial tick, which
         * this one omits.
         */
        public RenderFog(FogShape fogShape, float near, float far) {
            this.fogShape = fogShape;
            this.near = near;
            this.far = far;
        }

        public void setFogShape(FogShape fogShape) {
            this.fogShape = fogShape;
        }

        public void setNearPlaneDistance(float near) {
            this.near = near;
        }

        public void setFarPlaneDistance(float far) {
            this.far = far;
        }
    }
}
