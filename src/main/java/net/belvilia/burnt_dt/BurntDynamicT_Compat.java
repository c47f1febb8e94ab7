package net.belvilia.burnt_dt;

import com.mojang.logging.LogUtils;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2338;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burnt_dt.block.ModLeaves;
import net.belvilia.burnt_dt.block.ModSoils;
import net.belvilia.burnt_dt.block.entity.ModBlockEntities;

import org.slf4j.Logger;

public class BurntDynamicT_Compat implements ModInitializer {

	public static final String MOD_ID = "burnt_dt";

	private static final Logger LOGGER = LogUtils.getLogger();

	@Override
	public void onInitialize() {
		// ModLeaves.register() reads the dynamic leaf blocks from ModBlocks and assigns their
		// properties, so it has to stay after ModBlocks.init().
		ModBlocks.init();
		ModBlockEntities.init();
		ModSoils.registerSoils();
		ModSoils.buildMap();
		ModLeaves.register();

		// Retry the family wiring when the server starts; wireFamilies()
		// does nothing once a wiring pass has succeeded.
		ServerLifecycleEvents.SERVER_STARTING.register(server -> ModLeaves.wireFamilies());
		// Both events are hooked so a pass that found no families at STARTING gets one more try at
		// STARTED. After a successful pass, the second call returns at once.
		ServerLifecycleEvents.SERVER_STARTED.register(server -> ModLeaves.wireFamilies());

		LOGGER.info("burnt_dt initialised (Fabric)");
	}

	// ---- Logging throttle for tick procedure errors ----
	// Logs the first occurrence of each distinct (exception class + message)
	// combo, then suppresses repeats until the JVM stops.
	private static final Set<String> SEEN_TICK_ERRORS = ConcurrentHashMap.newKeySet();
	public static void tickError(Throwable t, class_2338 pos) {
		// The key is class plus message, so one failure recurring at many positions is logged
		// once, with the first position only. A null message gives a key like
		// "SomeException:null".
		String key = t.getClass().getName() + ":" + t.getMessage();
		// add() returns true only for a new key. The concurrent set means a key seen by two
		// threads at once still logs only once.
		if (SEEN_TICK_ERRORS.add(key)) {
			LOGGER.warn("[burnt_dt] tick procedure threw at {} (first occurrence — further duplicates suppressed)", pos, t);
		}
	}
}
