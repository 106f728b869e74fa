/*
 * Registers two item data components that are synced to clients through stream codecs.
 */
package pelbelia.mahoutsukai.datacomponents;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.datacomponents.lance.LanceMahou;

public class ModDataComponents {
	public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, MahouTsukaiMod.MODID);

	/**
	 * VAR_INT writes small non-negative values in fewer bytes; a negative value takes the full
	 * five.
	 */
	public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> MYSTIC_CODE_COLOR = DATA_COMPONENTS.register("mystic_code_color", () -> DataComponentType.<Integer>builder().networkSynchronized(ByteBufCodecs.VAR_INT).build());
	/**
	 * The float codec is mapped both ways: reading wraps the float in a new LanceMahou, writing
	 * takes getAttackDamage, so only that one float is sent.
	 */
	public static final DeferredHolder<DataComponentType<?>, DataComponentType<LanceMahou>> LANCE_MAHOU = DATA_COMPONENTS.register("lance_mahou", () -> DataComponentType.<LanceMahou>builder().networkSynchronized(ByteBufCodecs.FLOAT.map(LanceMahou::new, LanceMahou::getAttackDamage)).build());
}
