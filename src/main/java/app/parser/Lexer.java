/*
 * Declares the operations of a tokenizer. It moves a cursor over the input (next, peekChar,
 * setPosition, skipWhitespace) and steps through tokens (nextToken, beginToken, endToken). It also
 * has typed readers that take the expected quote or following symbol, accessors for the current
 * token's value, and locale, time zone and feature settings. Only the constants are fixed here;
 * implementing classes define each method's behavior.
 */
package app.parser;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Fields in an interface are implicitly public, static and final, so EOI is a constant like the
 * others even though it has no modifiers.
 */
public interface Lexer {

    /**
     * Both values are negative, so a caller can tell them apart from each other and from any
     * non-negative position.
     */
    public static final int NOT_FOUND = -1;
    public static final int NOT_MATCH = -2;

    /**
     * Token kinds are distinct int codes from 0 to 5, and a new kind needs a value not already
     * used.
     */
    public static final int TOKEN_NULL = 0;
    public static final int TOKEN_NUMBER = 1;

    public static final int TOKEN_STRING = 2;
    public static final int TOKEN_NAME = 3;

    public static final int TOKEN_LBRACE = 4;
    public static final int TOKEN_RBRACE = 5;

    // end-of-input marker
    char EOI = 0x1A;

    void setToken(int pos);

    void scanStrings(Collection<String> results, char seperator);

    boolean isConfigured(Feature feature);

    String getTokenText();

    boolean isEndOfInput();

    String getRawText();

    int getTokenIndex();

    void close();

    TimeZone getTimeZone();

    int getBufferPosition();

    String scanStringValue(Symbol expectNext, char quote);

    String scanStringField(Symbol token);

    Number getNumberValue();

    String scanSymbol(Symbol token);

    void setTimeZone(TimeZone timeZone);

    void nextToken();

    Enum<?> readEnum(Class<?> enumClass, Symbol expected, char quote);

    String getLiteralText();

    char peekChar();

    void skipWhitespace();

    long longValue();

    boolean isEnabled(int feature);

    double readDouble(char quote);

    String scanStringWithDelimiter(Symbol expected, char quote);

    String readString(char quote);

    void setLocale(Locale locale);

    void reset();

    boolean isOperator(char c);

    Number readNumber(boolean negative);

    float readFloat(char quote);

    byte[] bytesValue();

    void flushBuffer();

    float floatValue();

    char next();

    Locale getLocale();

    void setConfig(Feature feature, boolean state);

    boolean isBlank();

    void endToken();

    String getCurrentString();

    int indexOf(char seperator);

    void beginToken();

    BigDecimal decimalValue();

    void setPosition(int pos);

    long readLong(char quote);

    int getColumn();

    BigDecimal readDecimal(char quote);

    int getPosition();

}
