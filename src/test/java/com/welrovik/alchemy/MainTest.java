/*
 * Plays whole server sessions through Console.main, feeding typed lines on standard input and
 * asserting on everything printed, so the tests rely on the exact output of Console.show and
 * Player.sendMessage. Each test starts with the saved config.yml deleted; the restart test plays
 * twice to check what survives.
 */
package com.welrovik.alchemy;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Console;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class MainTest
{
	@BeforeEach
	public void forgetMana()
	{
		new File("plugins/Alchemy/config.yml").delete();
	}

	/**
	 * The who argument is split on spaces into a name and an optional op flag, and the appended
	 * stop line ends the console's read loop.
	 */
	private String play(String who, String... lines) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\nstop\n").getBytes()));
		System.setOut(new PrintStream(out, true));
		// Set after setOut so that jline's log also writes into the capture stream.
		jline.internal.Log.setOutput(System.out);
		try
		{
			Console.main(who.split(" "));
		}
		finally
		{
			System.setOut(console);
		}
		return out.toString();
	}

	@Test
	public void enablesOpensTableAndSavesOnStop() throws Exception
	{
		String out = play("Steve op", "/alchemy", "show");
		assertTrue(out.startsWith("[INFO] Alchemy 1.0 has been enabled."));
		assertTrue(out.contains("8: 1 END_CRYSTAL \"Your mana: 0\""));
		assertTrue(out.contains("13: 1 ENCHANTED_BOOK \"Transmute\""));
		assertFalse(out.contains(" 11: ") || out.contains(" 15: "));
		assertTrue(out.endsWith("[INFO] Alchemy 1.0 has been disabled.\n"));
		assertTrue(new File("plugins/Alchemy/config.yml").exists());
	}

	@Test
	public void listsItemsToOperatorsOnly() throws Exception
	{
		assertTrue(play("Steve op", "/alchemy items").contains("LAPIS_BLOCK\nID: 22\nMana: 7776"));
		assertFalse(play("Alex", "/alchemy items").contains("ID:"));
	}

	@Test
	public void previewsItemWithAmount() throws Exception
	{
		// Amount 3 is kept and x leaves 1. The check after the last IRON_INGOT shows that 999999
		// falls back to 1, and id 7 is refused.
		String out = play("Steve op", "/alchemy item 264", "show", "/alchemy item 266 3", "show", "/alchemy item 265 x", "show", "/alchemy item 264 999999", "show", "/alchemy item 7");
		assertTrue(out.contains("15: 1 DIAMOND \"Mana: 8192\" [TRANSMUTABLE]"));
		assertTrue(out.contains("15: 3 GOLD_INGOT \"Mana: 12288\""));
		assertTrue(out.contains("15: 1 IRON_INGOT \"Mana: 256\""));
		assertTrue(out.indexOf("15: 1 DIAMOND \"Mana: 8192\"", out.lastIndexOf("IRON_INGOT")) > 0);
		assertTrue(out.contains("You cannot transmutate that item!"));
	}

	@Test
	public void transmutesRefreshesBuysAndEmptiesPreviewOnClose() throws Exception
	{
		// Two diamonds give 2 x 8192 = 16384 mana. The 3-diamond preview then cannot be bought,
		// but after previewing 2 the click spends all 16384.
		String out = play("Steve op", "/alchemy item 264 3", "put DIAMOND 2 11", "click 13", "show", "click 8", "click 15",
				"/alchemy item 264 2", "click 15", "/alchemy", "click 0", "/alchemy item 3", "close", "/alchemy", "show");
		assertTrue(out.contains("You have transmutated DIAMOND to 16384 mana!\n"));
		assertTrue(out.contains("15: 3 DIAMOND") && !out.contains(" 11: "));
		assertTrue(out.contains("Mana: 16384\nClick cancelled.\nNot enough mana!\nClick cancelled.\nYou have transmutated 16384 mana to 2 DIAMOND!"));
		assertTrue(out.endsWith("  0: 2 DIAMOND\n[INFO] Alchemy 1.0 has been disabled.\n"));
		// All five clicks, on slots 13, 8, 15, 15 and 0, are cancelled.
		assertEquals(5, out.split("Click cancelled.").length - 1);
		assertFalse(out.substring(out.lastIndexOf("Your mana:")).contains(" 15: "));
	}

	@Test
	public void keepsManaAfterRestartAndWhatItCannotTransmute() throws Exception
	{
		play("Steve op", "/alchemy", "put DIRT 5 11", "click 13");
		// Clicking the empty slot 11 must not break a handler, and mana stays at the 5 from the
		// first session's dirt.
		String out = play("Steve op", "/alchemy", "click 11", "put OBSIDIAN 1 11", "click 11", "click 13", "show");
		assertTrue(out.contains("\"Your mana: 5\"") && out.contains(" 11: 1 OBSIDIAN\n"));
		// PluginManager prints Could not pass when a handler throws.
		assertFalse(out.contains("Could not pass"));
	}

	@Test
	public void craftsTheRegisteredRecipes() throws Exception
	{
		String out = play("Steve", "craft OBSIDIAN REDSTONE_LAMP_OFF OBSIDIAN REDSTONE_LAMP_OFF DIAMOND_BLOCK REDSTONE_LAMP_OFF OBSIDIAN REDSTONE_LAMP_OFF OBSIDIAN",
				"craft AIR AIR AIR AIR DIAMOND_BLOCK AIR AIR AIR AIR");
		assertTrue(out.contains("Crafted REDSTONE_LAMP_ON.\nNothing matches.\n"));
	}
}
