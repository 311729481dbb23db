// Stand-in for Minecraft's server world: keeps block states, sign block entities, spawned lightning and its time of day.
package net.minecraft;

import java.util.*;

public class class_3218 extends class_1937 {
    public final Map<class_2338, class_2680> states = new HashMap<>();
    public final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    public final List<class_1538> entities = new ArrayList<>();
    public final List<class_2338> updated = new ArrayList<>();
    public long time;

    /**
     * Returns true even where Minecraft gives false, as for an unchanged state or a position
     * outside the world.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        states.put(pos, state);
        if (state.block() == class_2246.field_10121) blockEntities.put(pos, new class_2625());
        else blockEntities.remove(pos);
        return true;
    }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { updated.add(pos); }
    public boolean method_22347(class_2338 pos) { return method_8320(pos).block() == class_2246.field_10124; }
    public boolean method_8649(class_1538 entity) { return entities.add(entity); }
    public void method_29199(long time) { this.time = time; }
}
