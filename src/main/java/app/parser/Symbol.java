package app.parser;

/**
 * The symbol a {@link Lexer} scan method expects next.
 */
public interface Symbol {
}
