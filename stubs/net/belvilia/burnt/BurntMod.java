// Stand-in for the fire mod's main class. Started by the host before the mods that depend on it,
// it registers the fire mod's blocks and tags, and runs the work queued with queueServerWork on
// later server ticks. killFire is the fire mod's switch that puts every fire out.
package net.belvilia.burnt;

import java.util.ArrayList;
import java.util.List;

import net.belvilia.burnt.init.BurntModBlocks;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1299;
import net.minecraft.class_2246;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class BurntMod implements ModInitializer {
	public static final String MODID = "burnt";
	public static boolean killFire = false;

	private static final class Work {
		int ticks;
		final Runnable action;

		Work(int ticks, Runnable action) {
			this.ticks = ticks;
			this.action = action;
		}
	}

	private static final List<Work> WORK_QUEUE = new ArrayList<>();

	@Override
	public void onInitialize() {
		BurntModBlocks.load();
		class_6862.method_40092(class_7924.field_41254, class_2960.method_60655(MODID, "burnt_leaves_stick")).add(class_2246.field_10431,
				class_2246.field_10037, class_2246.field_10511, class_2246.field_10306, class_2246.field_10533, class_2246.field_42729,
				class_2246.field_10010, class_2246.field_37545);
		class_6862.method_40092(class_7924.field_41266, class_2960.method_60655(MODID, "snowball")).add(class_1299.field_6068);
		ServerTickEvents.END_SERVER_TICK.register(server -> runQueuedWork());
	}

	/** Runs the action after the given number of server ticks. */
	public static void queueServerWork(int tick, Runnable action) {
		synchronized (WORK_QUEUE) {
			WORK_QUEUE.add(new Work(tick, action));
		}
	}

	private static void runQueuedWork() {
		List<Work> due = new ArrayList<>();
		synchronized (WORK_QUEUE) {
			for (Work work : WORK_QUEUE) {
				if (--work.ticks <= 0) {
					due.add(work);
				}
			}
			WORK_QUEUE.removeAll(due);
		}
		due.forEach(work -> work.action.run());
	}
}
