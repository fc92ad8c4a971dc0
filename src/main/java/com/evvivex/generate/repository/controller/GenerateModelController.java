/*
 * Serves HTTP endpoints under /generate. The model endpoint asks the generation service to write
 * Java sources for the chosen tables and enum specs, zips them and returns the archive as a
 * download. The other endpoints echo the server port, log request data, or fetch a
 * /generate/<version>/test URL through RestTemplate and echo its reply.
 */
package com.evvivex.generate.repository.controller;

import com.evvivex.generate.repository.services.IGenerateModelService;
import com.evvivex.logger.Ulog;
import com.evvivex.msg.ReturnMsg;
import com.evvivex.repository.core.utils.SpringContext;
import com.evvivex.repository.sharding.Shardingable;
import com.evvivex.utils.FileUtils;
import com.evvivex.utils.StrUtils;
import com.evvivex.web.utils.RequestMap;
import com.evvivex.web.utils.RequestUtils;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.compress.utils.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "/generate")
public class GenerateModelController {

    @Autowired
    private IGenerateModelService generateModelService;

    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    @Value("${server.port}")
    private String port;

    /**
     * Defaults to "123" when the property is not set; only callGenerate reads it, and only to log
     * it.
     */
    @Value("${evvivex.testWach:123}")
    private String testWatch;

    @RequestMapping(value = "/v1.0/model"
            , produces = "application/zip"
    )
    public ResponseEntity<byte[]> generateModel(String pkgName, String schema, String tables, String enums) throws IOException {

        ReturnMsg msg = generateModelService.generateModel(StrUtils.trimStr(pkgName), StrUtils.trimStr(schema), StrUtils.trimStr(tables), StrUtils.trimStr(enums));
        // The value is the service's timestamped base directory followed by the package path.
        String dir = msg.getDataTable("dir", String.class);
        // Cuts the package folders off the end of the path, so the zip keeps them. For example, with
        // pkgName "com.acme.model", ".../123/com/acme/model" becomes ".../123/". The cut uses the
        // trimmed pkgName, as the service does.
        dir = dir.substring(0, dir.lastIndexOf(StrUtils.trimStr(pkgName).replace('.', File.separatorChar)));

        // FileUtils.zip gets the cut directory and ".java"; the path it returns names the archive
        // that is read below.
        String target = FileUtils.zip(dir, ".java");

        HttpHeaders headers = new HttpHeaders();

        String[] targetArray = target.split("/");

        // The file name is the last '/'-separated segment of the archive path, e.g.
        // "/tmp/x/out.zip" gives "out.zip"; a path that uses only '\' separators stays whole.
        String fileName = StrUtils.trimStr(targetArray[targetArray.length - 1]);

        headers.setContentType(MediaType.APPLICATION_OCTET_STREAM);
        // Decoding the UTF-8 bytes as ISO-8859-1 puts each byte of a non-ASCII name into the
        // header unchanged, so the client can read it back as UTF-8.
        headers.set("file_name", new String(fileName.getBytes("UTF-8"), "ISO8859-1"));
        headers.setContentDispositionFormData("attachment", new String(fileName.getBytes("UTF-8"), "ISO8859-1"));
        try (FileInputStream in = new FileInputStream(new File(target))) {
            // The whole archive is loaded into memory and returned with status 201 Created; the
            // stream closes when the block exits.
            return new ResponseEntity<>(IOUtils.toByteArray(in), headers, HttpStatus.CREATED);
        }
    }

    @RequestMapping(value = "/v1.0/test")
    public String testVersion(){
        Ulog.info("/v1.0/test");
        return "testVersion v1.0/test port=" + port;
    }

    @RequestMapping(value = "/v1.0/fileUpload")
    public String testFileUpload(MultipartFile file, HttpServletRequest request){
        // Logs the image_type request value and the multipart part's name; the uploaded content
        // itself is not stored.
        RequestMap map = RequestUtils.getRequest(request);
        Ulog.info(map.get("image_type"));
        Ulog.info(file.getName());
        return "testVersion v1.0/fileUpload port=" + port;
    }

    @RequestMapping(value = "/v1.0/testNotJson")
    public String testNotJson(HttpServletRequest request, HttpServletResponse response){
        RequestUtils.getRequest(request);
        return "testVersion v1.0/fileUpload port=" + port;
    }


    @RequestMapping(value = "/v1.0/call")
    public String callGenerate(String version){

        Ulog.info("Shardingable name ===" + SpringContext.getBean(Shardingable.class).getClass().getName());

        Ulog.info("===== testWatch = " + testWatch);

        // The URL is built from the version, so "v1.0" requests /generate/v1.0/test on host
        // foundation-generate; the reply is returned after this server's port.
        String msg = restTemplate.getForObject("http://foundation-generate/generate/" + version + "/test", String.class);
        return "call port=" +port + " return = " + msg;
    }
}
