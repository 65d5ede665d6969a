/*
 * Builds a parsed entry from one JSON object within a parse context.
 */
package app.abtest;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {

    ParsedEntry parse(ParseContext taskContext, JSONObject attr) throws JSONException;

}
