package com.ralnoren.khbnew;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.Test;

/** Every R.type.name the app and the in-conference library use exists in the R that aapt makes from src/main/res. */
public class ResourceNamesTest {
    private static final Pattern USE = Pattern.compile("(?<![\\w.])R\\.(\\w+)\\.(\\w+)");

    @Test
    public void everyResourceTheCodeUsesIsInR() throws IOException {
        Set<String> missing = new TreeSet<>();
        missing.addAll(missingIn("src/main/java/com/ralnoren/khbnew", "com.ralnoren.khbnew.R"));
        missing.addAll(missingIn("src/main/java/com/fenronix/khbuilib", "com.fenronix.khbuilib.R"));
        assertTrue("not in R: " + missing, missing.isEmpty());
    }

    private static Set<String> missingIn(String dir, String rClass) throws IOException {
        Set<String> missing = new TreeSet<>();
        try (Stream<Path> files = Files.walk(Paths.get(dir))) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Matcher m = USE.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                while (m.find()) {
                    try {
                        Class.forName(rClass + "$" + m.group(1)).getField(m.group(2));
                    } catch (ReflectiveOperationException e) {
                        missing.add(file.getFileName() + ": R." + m.group(1) + "." + m.group(2));
                    }
                }
            }
        }
        return missing;
    }
}
