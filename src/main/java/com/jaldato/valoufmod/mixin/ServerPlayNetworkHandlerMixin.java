package com.jaldato.valoufmod.mixin;

import com.jaldato.valoufmod.JaldatoMod;

import net.minecraft.class_2797;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class ServerPlayNetworkHandlerMixin
{
	/**
	 * Runs at HEAD, before the original handling, and never cancels it.
	 */
	@Inject(method = "onChatMessage", at = @At("HEAD"))
	private void onChatMessage(class_2797 packet, CallbackInfo ci)
	{
		// The cast through Object compiles because the mixin class is unrelated to class_3244; at
		// runtime this is the handler.
		class_3244 handler = (class_3244) (Object) this;
		// Hand the handler's player and the packet's chat text to the mod
		JaldatoMod.onChat(handler.field_14140, packet.comp_945());
	}
}
