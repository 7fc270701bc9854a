/*
 * The build list step (run by exec-maven-plugin in generate-sources):
 *
 *   java tools/BuildList.java <list file | all> <source root> <output dir>
 *
 * Copies the source files that the list names (one path or glob a line, relative to the source root;
 * '#' starts a comment) into the output dir, which is what kotlinc and javac compile. "all" copies the
 * whole source root: the switch that compiles the whole tree, to count what is still broken.
 * Uses only the JDK.
 */

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class BuildList {
  public static void main(String[] args) throws IOException {
    Path root = Paths.get(args[1]);
    Path out = Paths.get(args[2]);
    if (Files.exists(out))
      try (Stream<Path> s = Files.walk(out)) {
        for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
      }
    List<PathMatcher> matchers = new ArrayList<>();
    List<String> patterns = new ArrayList<>();
    boolean all = args[0].equals("all");
    if (!all)
      for (String line : Files.readAllLines(Paths.get(args[0]))) {
        line = line.replaceFirst("#.*", "").trim();
        if (line.isEmpty()) continue;
        patterns.add(line);
        matchers.add(FileSystems.getDefault().getPathMatcher("glob:" + line));
      }
    Set<String> unmatched = new LinkedHashSet<>(patterns);
    int copied = 0;
    List<Path> files;
    try (Stream<Path> s = Files.walk(root)) {
      files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
    }
    for (Path f : files) {
      Path rel = root.relativize(f);
      boolean take = all;
      for (int i = 0; i < matchers.size(); i++)
        if (matchers.get(i).matches(rel)) {
          take = true;
          unmatched.remove(patterns.get(i));
        }
      if (!take) continue;
      Path t = out.resolve(rel.toString());
      Files.createDirectories(t.getParent());
      Files.copy(f, t);
      copied++;
    }
    if (!unmatched.isEmpty()) throw new IllegalStateException("build list: no file matches " + unmatched);
    System.out.printf("[build-list] %d of %d source files%n", copied, files.size());
  }
}
