import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts both programs in a child JVM, as their users do, on an app folder laid out here, and
 * checks what they print.
 */
class MainTest {
	static final String[] CLASSES = {"Main.class", "testfolder/Main.class"};
	@TempDir
	Path tmp;
	Path app;

	@Test
	void mainListsAppAndAddOnFromUnpackedClasses() throws Exception {
		app(true);
		assertPrints(run(bin(), "Main"), "LocalPath = "+app, app+" list :", "add-on", "bin", "notes.txt",
				"Add-on list :", "a.txt", "panels");
	}

	@Test
	void testfolderMainAlsoListsEachEntryOneLevelDown() throws Exception {
		app(true);
		List<String> out = run(bin(), "testfolder.Main");
		assertPrints(out, "LocalPath = "+app, app+" list :", "add-on", "bin", "notes.txt",
				"Add-on list :", "a.txt", "panels",
				app+" list :", app+"/add-on list :", "a.txt", "panels", app+"/bin list :", "Main.class", "testfolder",
				app+"/notes.txt directory not found or empty!!", app+"/notes.txt Exists--> true");
		// A plain file can't be listed: ListDir says so, then that it exists.
		assertEquals(out.indexOf(app+"/notes.txt directory not found or empty!!")+1,
				out.indexOf(app+"/notes.txt Exists--> true"));
	}

	@Test
	void fromAJarLocalPathIsTheJarsFolder() throws Exception {
		app(true);
		Path jar = jar();
		for (String main : new String[] {"Main", "testfolder.Main"})
			assertEquals("LocalPath = "+app, run(jar, main).get(0), main);
	}

	@Test
	void missingAddOnFolderIsReported() throws Exception {
		app(false);
		List<String> out = run(bin(), "Main");
		assertEquals(List.of("add-on directory not found or empty!!", app+"/add-on Exists--> false"),
				out.subList(out.size()-2, out.size()));
	}

	/**
	 * The app folder, its name holding a space and "jar": a plain file, and an add-on folder with two
	 * entries when asked.
	 */
	void app(boolean addon) throws IOException {
		app = tmp.toRealPath().resolve("my jar app");
		Files.createDirectories(app);
		Files.writeString(app.resolve("notes.txt"), "x");
		if (addon) {
			Files.createDirectories(app.resolve("add-on/panels"));
			Files.writeString(app.resolve("add-on/a.txt"), "x");
		}
	}

	/** The compiled classes unpacked in app/bin. */
	Path bin() throws IOException {
		for (String c : CLASSES) {
			Path to = app.resolve("bin/"+c);
			Files.createDirectories(to.getParent());
			Files.copy(Paths.get("target/classes/"+c), to);
		}
		return app.resolve("bin");
	}

	/** The compiled classes packed in app/run.jar. */
	Path jar() throws IOException {
		Path jar = app.resolve("run.jar");
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
			for (String c : CLASSES) {
				out.putNextEntry(new JarEntry(c));
				out.write(Files.readAllBytes(Paths.get("target/classes/"+c)));
			}
		}
		return jar;
	}

	List<String> run(Path classpath, String main) throws Exception {
		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", classpath.toString(), main).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor(), out);
		return out.lines().toList();
	}

	/** The first line as given, then all lines in any order, as File.list() has none. */
	static void assertPrints(List<String> out, String... expected) {
		assertEquals(expected[0], out.get(0));
		assertEquals(Arrays.stream(expected).sorted().toList(), out.stream().sorted().toList());
	}
}
