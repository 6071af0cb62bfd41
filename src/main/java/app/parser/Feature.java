package app.parser;

/**
 * A lexer feature that {@link Lexer#isConfigured} and {@link Lexer#setConfig} take.
 */
public interface Feature {
}
