/*
 * Runs aapt to write the resource symbol table, then checks that each int constant in every nested
 * R class appears there with a matching name and value.
 */
package com.nortavo.kingludostars;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.List;
import org.junit.Test;

public class RTest {
	@Test
	public void aaptGivesEachResourceItsId() throws Exception {
		Process aapt = new ProcessBuilder("aapt", "package", "-J", "target", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", "--output-text-symbols", "target").inheritIO().start();
		// A nonzero aapt exit fails here, before R.txt is read.
		assertEquals(0, aapt.waitFor());
		List<String> symbols = Files.readAllLines(Paths.get("target/R.txt"));
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				// Array fields such as styleable int[] have no single-line match and are skipped.
				if (field.getType() != int.class) continue;
				int id = field.getInt(null);
				// Styleable ints are written in decimal; other ids as eight-digit hex, so 255
				// becomes 0x000000ff.
				String value = type == R.styleable.class ? String.valueOf(id) : String.format("0x%08x", id);
				String line = "int " + type.getSimpleName() + " " + field.getName() + " " + value;
				assertTrue(line, symbols.contains(line));
			}
		}
	}
}
