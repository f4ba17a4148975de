package nl.misatro.armorhud;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Starts the stand-in server in-process with the plug-in loaded from target/classes as from its
 * jar, and drives it with the console lines that README describes.
 */
abstract class ServerTest {

	@TempDir
	File folder;
	Server server;
	private Console console;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	/** Writes config.yml, loads and enables the plug-in, and gives what that printed. */
	String start(String... configLines) throws Exception {
		write("config.yml", configLines);
		server = new Server(folder, new PrintStream(output, true, "UTF-8"));
		server.loadPlugin(new File("target/classes"));
		server.enablePlugins();
		console = new Console(server);
		return printed();
	}

	/** Carries out the console lines and gives what they printed. */
	String run(String... lines) {
		printed();
		for (String line : lines) {
			console.execute(line);
		}
		return printed();
	}

	String printed() {
		String text = new String(output.toByteArray(), StandardCharsets.UTF_8);
		output.reset();
		return text;
	}

	void write(String file, String... lines) throws IOException {
		File data = new File(folder, "plugins/ArmorHUD");
		data.mkdirs();
		Files.write(new File(data, file).toPath(), Arrays.asList(lines));
	}

	String read(String file) throws IOException {
		return new String(Files.readAllBytes(new File(folder, "plugins/ArmorHUD/" + file).toPath()), StandardCharsets.UTF_8);
	}

	@AfterEach
	void stop() {
		if (server != null) {
			server.disablePlugins();
		}
	}
}
