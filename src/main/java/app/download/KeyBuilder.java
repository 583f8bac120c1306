package app.download;

import java.util.Map;

public final class KeyBuilder {


    /**
     * Concatenates three strings, the map's string form and a trailing character.
     *
     * @param first  first segment
     * @param second second segment
     * @param third  third segment
     * @param map    map appended in its string form
     * @param last   trailing character
     * @return full composed key
     */
    public static String buildKey(String first, String second, String third, Map map, char last) {
        // map is appended via its toString, so a null map gives "null" and its entry order shapes
        // the key. For example, ("a","b","c",{k=v},'!') gives "abc{k=v}!".
        return first + second + third + map + last;
    }


}
