/*
 * Helpers for creating output directories and packing the generated files into a zip that sits
 * next to the directory.
 */
package com.evvivex.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    public static void createDirs(String dir) {
        // Also creates missing parent directories; an existing directory is left as is.
        new File(dir).mkdirs();
    }

    /**
     * 将 dir 下所有以 suffix 结尾的文件打包为 dir 同级的 <dir>.zip，条目路径相对 dir，返回 zip 路径
     */
    public static String zip(String dir, String suffix) throws IOException {
        Path root = new File(dir).toPath();
        // The zip is written beside dir, e.g. /tmp/out gives /tmp/out.zip.
        String target = root + ".zip";
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            // The suffix is matched against the whole path text; sorting keeps entry order stable,
            // and the list is complete before the zip is opened.
            files = walk.filter(p -> Files.isRegularFile(p) && p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
            for (Path file : files) {
                // Entry names are relative to dir and use forward slashes, e.g.
                // /tmp/out/com/a/B.java becomes com/a/B.java.
                out.putNextEntry(new ZipEntry(root.relativize(file).toString().replace(File.separatorChar, '/')));
                Files.copy(file, out);
                out.closeEntry();
            }
        }
        return target;
    }
}
