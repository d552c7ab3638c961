/*
 * Runs the plugin named in plugin.yml end to end. Each test writes Messages.yml and Commands.yml
 * into a temporary CustomCMD folder and captures standard output. It then builds a Server, which
 * enables the plugin, types lines as a player or as the console, and compares the printed
 * transcript. Every sender prints "[name] message" lines, so each expected string is a whole
 * transcript with the plugin's prefix removed.
 */
package com.qualelor.CustomCMD;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
    @Rule public TemporaryFolder plugins = new TemporaryFolder();
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final Player steve = new Player("Steve");

    Server start(String messages, String commands) throws Exception {
        plugins.newFolder("CustomCMD");
        Files.write(file("Messages.yml"), messages.getBytes());
        Files.write(file("Commands.yml"), commands.getBytes());
        // Output is redirected before the Server is built, so anything printed while the plugin
        // enables is captured too.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        return new Server(plugins.getRoot());
    }

    Path file(String name) {
        return plugins.getRoot().toPath().resolve("CustomCMD/" + name);
    }

    String said() throws Exception {
        // Strips the plugin's colored prefix so expected strings stay short; all other text,
        // including color codes, remains.
        return out.toString("UTF-8").replace("§3[CustomCMD] ", "");
    }

    @Test
    public void enablingCreatesBothFilesAndKeepsContent() throws Exception {
        start("/a: [x]", "");
        // Deleting one file and enabling again checks two things: the missing Commands.yml is
        // recreated as an empty map ({}), and the existing Messages.yml keeps its text.
        Files.delete(file("Commands.yml"));
        new Server(plugins.getRoot());
        assertEquals("[/a: [x]][{}]", "" + Files.readAllLines(file("Messages.yml")) + Files.readAllLines(file("Commands.yml")));
    }

    @Test
    public void messagesAnswerTheWholeLineInAnyCase() throws Exception {
        Server server = start("/Hi: ['&aHi %name', '%displayname']", "");
        // "/hI" matches the "/Hi" key despite its case, but "/hi there" is not the whole key, so
        // it falls through to the server's unknown-command reply.
        server.chat(steve, "/hI");
        server.chat(steve, "/hi there");
        assertEquals("[Steve] §aHi Steve\n[Steve] Steve\n[Steve] Unknown command: hi there\n", said());
    }

    @Test
    public void commandsRunAsThePlayerAfterTheReplies() throws Exception {
        // The expected order is the reply first, then both listed commands run as Steve;
        // "customcmd reload" is refused because Steve is not an operator.
        start("/x: [Hi]", "/X: [customcmd, customcmd reload]").chat(steve, "/x");
        assertEquals("[Steve] Hi\n[Steve] §fPlugin was coded by §aplugindev§f.\n"
                + "[Steve] §cYou do not have permission to do that.\n", said());
    }

    @Test
    public void customcmdReloadsForOperators() throws Exception {
        Server server = start("", "");
        // The file is rewritten after enabling, so "/new" is answered only because the console
        // reload reread it.
        Files.write(file("Messages.yml"), "/new: [Fresh]".getBytes());
        // Each line hits one branch: a plain reload, a reload with an extra word, and an unknown
        // subcommand.
        for (String line : new String[] {"customcmd reload", "customcmd reload x", "customcmd help"}) {
            server.dispatchCommand(new CommandSender("CONSOLE", true), line);
        }
        server.chat(steve, "/new");
        assertEquals("[CONSOLE] §aSuccessfully reloaded the configuration.\n[CONSOLE] §cIncorrect number of arguments.\n"
                + "[CONSOLE] §cCommand not found.\n[Steve] Fresh\n", said());
    }
}
