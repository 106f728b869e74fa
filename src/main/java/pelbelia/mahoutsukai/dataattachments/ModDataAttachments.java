/*
 * Registers the mahou attachment type in NeoForge's attachment registry under the mod's namespace.
 */
package pelbelia.mahoutsukai.dataattachments;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.dataattachments.mahou.Mahou;

public class ModDataAttachments {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, MahouTsukaiMod.MODID);

	/**
	 * The default supplier gives each holder a fresh Mahou, with 0 stored mana and a maximum of
	 * 1000, the first time its data is read.
	 */
	public static final DeferredHolder<AttachmentType<?>, AttachmentType<Mahou>> MAHOU = ATTACHMENT_TYPES.register("mahou", () -> AttachmentType.builder(Mahou::new).build());
}
