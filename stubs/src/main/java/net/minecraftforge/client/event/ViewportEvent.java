// Stand-in for Forge's camera events: the fog colour, and the fog set-up that a handler may take over.
package net.minecraftforge.client.event;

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
    }
}
