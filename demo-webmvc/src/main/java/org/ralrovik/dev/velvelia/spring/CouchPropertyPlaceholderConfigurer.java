package org.ralrovik.dev.velvelia.spring;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URI;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

/**
 * Resolves placeholders from the fields of an application's configuration document in CouchDB:
 * the document named after the application, in the database that the system property
 * "yak.couchdb.url" names (http://localhost:5984/yak-config when it is not set).
 */
public class CouchPropertyPlaceholderConfigurer extends PropertyPlaceholderConfigurer {

    private final URL documentUrl;

    public CouchPropertyPlaceholderConfigurer(String application) throws MalformedURLException, URISyntaxException {
        String database = System.getProperty("yak.couchdb.url", "http://localhost:5984/yak-config");
        // A name with characters not allowed in a URI fails here with URISyntaxException.
        this.documentUrl = new URI(database + "/" + application).toURL();
    }

    /**
     * Read once, as the application context starts; a document that can't be read stops the start.
     */
    @Override
    protected void loadProperties(Properties properties) throws IOException {
        // The whole document is read in one request; a missing document or an unreachable server
        // throws here.
        Iterator<Map.Entry<String, JsonNode>> fields = new ObjectMapper().readTree(documentUrl).fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            // asText gives the text of numbers and booleans but empty text for objects and arrays;
            // CouchDB's _id and _rev fields become properties too.
            properties.setProperty(field.getKey(), field.getValue().asText());
        }
    }
}
