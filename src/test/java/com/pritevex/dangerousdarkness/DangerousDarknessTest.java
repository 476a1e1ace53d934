/*
 * Runs the mod end to end: for each CSV row, run writes the optional config, starts
 * net.minecraft.server.MinecraftServer in a child JVM with the test's classpath and a new working
 * folder, then joins the child's combined output with the config file found afterwards. Every ';
 * '-separated expected piece must occur somewhere in that text, so one row can check entrypoint
 * messages, damage lines, final health and the saved JSON together.
 */
package com.pritevex.dangerousdarkness;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class DangerousDarknessTest {
    // items.json (none when blank), arguments, lines expected in the output and then the config file.
    // Each runs in a fresh JVM and folder under target/, for the static item set and relative config path.
    @ParameterizedTest
    @CsvSource(delimiter = '|', textBlock = """
            | 20 dark,light=0 lantern,light=0,main=lantern | Created default; minecraft:soul_torch; dark: 18.0; lantern: 20.0
            {"glow_items": ["minecraft:glowstone"]} | 20 glowstone,light=0,main=glowstone torch,light=0,main=torch \
                | glowstone: 20.0; torch: 18.0; ["minecraft:glowstone"]
            | 40 dark,light=6 | tick 20: dark took 2.0 minecraft:generic; tick 40: dark took 2.0 minecraft:generic, health 16.0
            | --client 20 dark,light=0 | Ran client entrypoint; dark: 18.0
            | 20 lit,light=7 creative,light=0,mode=creative spectator,light=0,mode=spectator main,light=0,main=torch \
                off,light=0,off=torch nether,light=0,world=nether \
                | lit: 20.0; creative: 20.0; spectator: 20.0; main: 20.0; off: 20.0; nether: 18.0
            '' | 20 torch,light=0,main=torch | items.json; torch: 18.0
            {"glow_items": "torch"} | 20 torch,light=0,main=torch | items.json; torch: 18.0
            {"glow_items": ["torch", {}]} | 20 torch,light=0,main=torch dark,light=0 | items.json; torch: 20.0; dark: 18.0
            """)
    void run(String items, String args, String expected) throws Exception {
        // nanoTime gives each row its own folder under target, so a config written or created by
        // one run is never seen by another.
        Path dir = Files.createDirectories(Path.of("target", "run" + System.nanoTime()));
        // Relative to dir, which is also the child's working directory, so this is where a
        // relative config/dangerousdarkness path in that process lands.
        Path config = dir.resolve("config/dangerousdarkness/items.json");
        // A blank CSV column arrives as null and writes nothing, while the quoted '' row writes an
        // empty file; the second createDirectories result resolved with items.json is the same
        // path as config.
        if (items != null) Files.writeString(Files.createDirectories(config.getParent()).resolve("items.json"), items);
        // Splitting on runs of spaces also swallows the indentation left by the backslash-joined
        // text block lines, so "20 dark,light=0" becomes the separate arguments 20 and
        // dark,light=0.
        ProcessBuilder server = new ProcessBuilder(
                (System.getProperty("java.home") + "/bin/java net.minecraft.server.MinecraftServer " + args).split(" +"));
        // With no -cp option the java launcher reads CLASSPATH, so the child sees the stubs, mod
        // classes and Gson the test itself runs with.
        server.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        // Merging stderr means a stack trace from the child lands in out and is shown by a failing
        // assertion.
        Process process = server.directory(dir.toFile()).redirectErrorStream(true).start();
        // readAllBytes blocks until the child closes its output; Files.readString throws if the
        // config is still missing, so every row needs the file to exist after the run.
        String out = new String(process.getInputStream().readAllBytes()) + Files.readString(config);
        // For example, the third row needs "health 16.0": two 2.0 hits at ticks 20 and 40 take 20
        // down to 16.
        for (String line : expected.split("; +")) assertTrue(out.contains(line), out);
    }
}
