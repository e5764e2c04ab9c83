import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build helper run by exec-maven-plugin as `java tools/StageSources.java BASEDIR LIST STAGEDIR`.
 *
 * Copies the source files that LIST (build-sources.txt) names into STAGEDIR, the build's only main source root, so
 * that the build compiles just those files. LIST holds one path a line, relative to BASEDIR; a line ending in '/'
 * takes every file below that folder; '#' starts a comment. Each path lies below one of the source roots
 * (src/main/java, stubs/android) and keeps its path below that root.
 */
public class StageSources {
  static final List<String> ROOTS = List.of("src/main/java/", "stubs/android/");

  public static void main(String[] args) throws IOException {
    Path base = Paths.get(args[0]);
    Path stage = Paths.get(args[2]);
    if (Files.exists(stage)) {
      try (Stream<Path> s = Files.walk(stage)) {
        for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
      }
    }
    Files.createDirectories(stage);
    int n = 0;
    for (String line : Files.readAllLines(Paths.get(args[1]))) {
      line = line.replaceAll("#.*", "").trim();
      if (line.isEmpty()) continue;
      List<Path> files;
      Path p = base.resolve(line);
      if (line.endsWith("/")) {
        try (Stream<Path> s = Files.walk(p)) {
          files = s.filter(Files::isRegularFile).filter(f -> f.toString().matches(".*\\.(java|kt)"))
              .collect(Collectors.toList());
        }
      } else {
        files = List.of(p);
      }
      for (Path f : files) {
        String rel = base.relativize(f).toString().replace('\\', '/');
        String root = ROOTS.stream().filter(rel::startsWith).findFirst()
            .orElseThrow(() -> new IllegalArgumentException(rel + " is below no source root " + ROOTS));
        Path t = stage.resolve(rel.substring(root.length()));
        Files.createDirectories(t.getParent());
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
        n++;
      }
    }
    System.out.println("[StageSources] " + n + " source files staged from " + args[1]);
  }
}
