#!/usr/bin/env python3
"""Tries source files that are not in the build yet (see README.md, "In the build as it compiles").

    python3 tools/trybuild.py [--promote] [--errors N] [--all-errors] [PATH ...]

Compiles the files that build-sources.txt lists together with the given files or folders (default: every .java and
.kt file below src/main/java and stubs/android that the list leaves out), Kotlin first and then Java, in a private
temporary folder. Files that fail are set aside and the rest compiled again, until what is left compiles. Prints each
failing file's first errors, the failing files counted by package, and the files that compile. --promote writes
build-sources.txt anew: what compiled, its own files that no longer do taken out. --all-errors instead
compiles every Java file once, so that each file shows its own errors rather than those of files set aside. Needs a prepared build: `mvn -B generate-sources` (R classes, AAR classes, class path).
"""
import os, re, shutil, subprocess, sys, tempfile, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ROOTS = ("src/main/java/", "stubs/android/")
TARGET = os.path.join(ROOT, "target")


def expand(entry):
    p = os.path.join(ROOT, entry)
    if os.path.isdir(p):
        out = []
        for d, _, fs in os.walk(p):
            out += [os.path.relpath(os.path.join(d, f), ROOT) for f in fs if f.endswith((".java", ".kt"))]
        return out
    return [os.path.relpath(p, ROOT)] if os.path.isfile(p) else []


def listed():
    files = set()
    for line in open(os.path.join(ROOT, "build-sources.txt")):
        line = line.split("#")[0].strip()
        if line:
            files.update(expand(line))
    return files


def staged_name(rel):
    for r in ROOTS:
        if rel.startswith(r):
            return rel[len(r):]
    raise SystemExit(rel + " is below no source root")


def run(cmd):
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    return r.stdout


ERR = re.compile(r"^(?:e: )?(?:file://)?(/[^:]+\.(?:java|kt)):(\d+)(?::\d+)?:? (?:error: )?(.*)$")


def errors(output, back):
    """compiler output -> {repo-relative file: [messages]} (only error lines)"""
    found = collections.defaultdict(list)
    last = None
    for line in output.splitlines():
        m = ERR.match(line)
        if m and ("error" in line or line.startswith("e: ")):
            rel = back.get(os.path.realpath(m.group(1)))
            last = None
            if rel:
                found[rel].append("%s:%s: %s" % (rel, m.group(2), m.group(3)))
                last = found[rel]
        elif last is not None and line.strip().startswith(("symbol:", "location:")):
            last[-1] += " [" + line.strip() + "]"
    return found


def main():
    args = sys.argv[1:]
    promote = "--promote" in args
    every = "--all-errors" in args
    nerr = 3
    if "--errors" in args:
        nerr = int(args[args.index("--errors") + 1])
        del args[args.index("--errors"):args.index("--errors") + 2]
    paths = [a for a in args if not a.startswith("--")]
    inside = set(f for f in listed() if os.path.isfile(os.path.join(ROOT, f)))
    if paths:
        cand = set(f for p in paths for f in expand(os.path.relpath(os.path.abspath(p), ROOT))) - inside
    else:
        cand = set(f for r in ROOTS for f in expand(r)) - inside
    cp = [p for p in open(os.path.join(TARGET, "classpath.txt")).read().strip().split(os.pathsep)
          if p.endswith(".jar")]
    cp.insert(0, os.path.join(TARGET, "aar-classes"))
    kdir = os.path.join(TARGET, "kotlin-plugins")
    kjars = [os.path.join(kdir, j) for j in ("kotlin-compiler-embeddable.jar", "kotlin-stdlib.jar",
             "kotlin-script-runtime.jar", "kotlin-reflect.jar", "kotlin-daemon-embeddable.jar",
             "kotlinx-coroutines-core-jvm.jar", "annotations.jar")]
    tmp = tempfile.mkdtemp(prefix="trybuild-")
    try:
        src = os.path.join(tmp, "src")
        shutil.copytree(os.path.join(TARGET, "generated-sources", "r"), src)
        rfiles = [os.path.join(d, f) for d, _, fs in os.walk(src) for f in fs if f.endswith(".java")]
        back = {}
        for rel in inside | cand:
            t = os.path.join(src, staged_name(rel))
            os.makedirs(os.path.dirname(t), exist_ok=True)
            shutil.copy(os.path.join(ROOT, rel), t)
            back[os.path.realpath(t)] = rel
        live = set(inside | cand)
        dropped = {}
        rounds = 0
        first_kt = None
        kout = None
        kt_stale = True
        while True:
            rounds += 1
            jout = os.path.join(tmp, "jout%d" % rounds)
            kt = [f for f in live if f.endswith(".kt")]
            javas = rfiles + [os.path.join(src, staged_name(f)) for f in live if f.endswith(".java")]
            found = {}
            if kt and kt_stale:
                kout = os.path.join(tmp, "kout%d" % rounds)
                out = run(["java", "-Xmx4g", "-cp", os.pathsep.join(kjars),
                           "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-d", kout, "-no-stdlib", "-no-reflect",
                           "-jvm-target", "17", "-nowarn", "-Xnullability-annotations=@android.annotation:warn",
                           "-Xplugin=" + os.path.join(kdir, "kotlin-parcelize-compiler.jar"),
                           "-cp", os.pathsep.join(cp + [os.path.join(kdir, "kotlin-stdlib.jar")]),
                           src])
                found = errors(out, back)
                if first_kt is None:
                    first_kt = dict(found)
                if every and found:
                    found = {f: e for f, e in found.items() if f.endswith(".kt")}
                if not found and ("error:" in out or "exception" in out.lower()) and not os.path.isdir(kout):
                    print(out[-3000:])
                    raise SystemExit("kotlinc failed without file errors")
            found_java = {}
            if every and not found and javas:
                argf = os.path.join(tmp, "jargs%d" % rounds)
                with open(argf, "w") as f:
                    f.write("\n".join(javas))
                out = run(["javac", "-J-Xmx4g", "-d", jout, "-proc:none", "-nowarn", "-encoding", "UTF-8",
                           "-Xmaxerrs", "100000", "-XDshould-stop.ifError=FLOW", "--release", "17",
                           "-cp", os.pathsep.join(cp + [kout or tmp, os.path.join(kdir, "kotlin-stdlib.jar")]), "@" + argf])
                found_java = errors(out, back)
                javas = []
            if not found and javas:
                argf = os.path.join(tmp, "jargs%d" % rounds)
                with open(argf, "w") as f:
                    f.write("\n".join(javas))
                out = run(["javac", "-J-Xmx4g", "-d", jout, "-proc:none", "-nowarn", "-encoding", "UTF-8",
                           "-Xmaxerrs", "100000", "-XDshould-stop.ifError=FLOW", "--release", "17",
                           "-cp", os.pathsep.join(cp + [kout or tmp, os.path.join(kdir, "kotlin-stdlib.jar")]), "@" + argf])
                found = errors(out, back)
                if not found and "error" in out:
                    print(out[-3000:])
                    raise SystemExit("javac failed without file errors")
            if every and not found:
                # one javac pass over every Java file: each file's own errors, no cascades from setting files aside
                for f, errs in found_java.items():
                    dropped[f] = errs
                for f, errs in (first_kt or {}).items():
                    dropped[f] = errs
                    live.discard(f)
                live -= set(found_java)
                break
            if not found:
                break
            for f, errs in found.items():
                if f in live:
                    live.discard(f)
                    dropped[f] = errs
                    t = os.path.join(src, staged_name(f))
                    if os.path.exists(t):
                        os.remove(t)
            # Kotlin is compiled again only if a file set aside is Kotlin or a Kotlin file names one of them
            names = set(os.path.basename(f).rsplit(".", 1)[0] for f in found)
            kt_stale = any(f.endswith(".kt") for f in found) or any(
                re.search(r"\b(%s)\b" % "|".join(map(re.escape, names)), open(os.path.join(src, staged_name(k))).read())
                for k in live if k.endswith(".kt"))
            print("round %d: %d files set aside" % (rounds, len(found)), file=sys.stderr)
        broken = sorted(f for f in dropped if f in inside)
        failed = sorted(f for f in dropped if f not in inside)
        ok = sorted(cand & live)
        for f in failed + broken:
            for e in dropped[f][:nerr]:
                print(e)
        bypkg = collections.Counter(os.path.dirname(staged_name(f)).replace("/", ".") for f in failed)
        print("\n== files that fail, by package ==")
        for pkg, n in sorted(bypkg.items(), key=lambda x: (-x[1], x[0])):
            print("%5d  %s" % (n, pkg))
        print("\n== %d of %d tried files compile ==" % (len(ok), len(cand)))
        for f in ok:
            print("  " + f)
        if broken:
            print("\n!! files IN the build that no longer compile: %s" % " ".join(broken))
        if promote:
            # the list becomes what compiled: its own files that still do, and the tried ones that do now
            head = [l for l in open(os.path.join(ROOT, "build-sources.txt")) if l.startswith("#")]
            with open(os.path.join(ROOT, "build-sources.txt"), "w") as fh:
                fh.write("".join(head) + "\n".join(sorted(live & (inside | cand))) + "\n")
            print("build-sources.txt: %d files promoted, %d taken out" % (len(ok), len(broken)))
        sys.exit(1 if (broken or failed) else 0)
    finally:
        shutil.rmtree(tmp, ignore_errors=True)


main()
