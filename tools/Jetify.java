// Run as a single-file program: java -cp <jetifier-processor + deps> tools/Jetify.java IN.aar OUT.aar [IN OUT]...
// Rewrites android.support.* references to AndroidX (what Gradle's enableJetifier does).
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

public class Jetify {
  public static void main(String[] args) throws Exception {
    Config config = ConfigParser.INSTANCE.loadDefaultConfig();
    // Call Kotlin's synthetic createProcessor4$default so every optional parameter keeps its
    // default (javac cannot see synthetic methods, reflection can).
    Method m = null;
    for (Method c : Processor.Companion.getClass().getMethods())
      if (c.getName().equals("createProcessor4$default")) m = c;
    Processor p = (Processor) m.invoke(null,
        Processor.Companion, config, false, false, false, false, false, null, null, 0xFE, null);
    Set<FileMapping> files = new LinkedHashSet<>();
    for (int i = 0; i + 1 < args.length; i += 2) {
      File out = new File(args[i + 1]);
      out.getAbsoluteFile().getParentFile().mkdirs();
      files.add(new FileMapping(new File(args[i]), out));
    }
    System.out.println("jetifier: " + p.transform2(files, true, false));
  }
}
