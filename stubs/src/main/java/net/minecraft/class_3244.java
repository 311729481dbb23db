// Stand-in for Minecraft's server play network handler: broadcasts its player's chat lines.
package net.minecraft;

public class class_3244 {
    public final class_3222 field_14140;

    public class_3244(class_3222 player) {
        field_14140 = player;
    }

    public void onChatMessage(class_2797 packet) {
        field_14140.method_5682().method_3760().method_43514(class_2561.method_43470("<" + field_14140.name + "> " + packet.comp_945()), false);
    }
}
