// Stand-in for the app's backend: runs the app's GraphQL documents (parsed by graphql-java) against
// resolvers that read and change the server's state, and shapes each answer to the selection set that
// the operation sends (aliases, fragments, inline fragments on the object's __typename).
package backend;

import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.Document;
import graphql.language.EnumValue;
import graphql.language.Field;
import graphql.language.FloatValue;
import graphql.language.FragmentDefinition;
import graphql.language.FragmentSpread;
import graphql.language.InlineFragment;
import graphql.language.IntValue;
import graphql.language.ObjectValue;
import graphql.language.OperationDefinition;
import graphql.language.Selection;
import graphql.language.SelectionSet;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.language.VariableReference;
import graphql.parser.Parser;
import graphql.parser.ParserEnvironment;
import graphql.parser.ParserOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class GraphQlEngine {

    /** A root field: computes its value from the field's arguments and the caller. */
    interface Resolver {
        Object resolve(Map<String, Object> args, Call call);
    }

    /** Who sends the operation: the signed-in user's email, or null. */
    record Call(String user) {}

    /** Thrown by a resolver to answer with a GraphQL error (or, with status 401, an HTTP error). */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final ParserOptions OPTIONS = ParserOptions.newParserOptions()
            .maxTokens(Integer.MAX_VALUE).maxWhitespaceTokens(Integer.MAX_VALUE)
            .maxCharacters(Integer.MAX_VALUE).maxRuleDepth(Integer.MAX_VALUE).build();

    private final Map<String, Resolver> queries;
    private final Map<String, Resolver> mutations;
    /** Concrete type name to the abstract types (interfaces, unions) that it belongs to. */
    private final Map<String, List<String>> supertypes;

    GraphQlEngine(Map<String, Resolver> queries, Map<String, Resolver> mutations,
                  Map<String, List<String>> supertypes) {
        this.queries = queries;
        this.mutations = mutations;
        this.supertypes = supertypes;
    }

    /** Runs one request; the answer is the "data" map, errors go to the "errors" list. */
    Map<String, Object> execute(String query, String operationName, Map<String, Object> variables, Call call) {
        Document document = Parser.parse(ParserEnvironment.newParserEnvironment()
                .document(query).parserOptions(OPTIONS).build());
        OperationDefinition operation = null;
        Map<String, FragmentDefinition> fragments = new HashMap<>();
        // When operationName matches no named operation in the document, the first operation is
        // run; a server following the GraphQL specification answers such a request with an error
        // instead.
        for (var definition : document.getDefinitions()) {
            if (definition instanceof FragmentDefinition f) {
                fragments.put(f.getName(), f);
            } else if (definition instanceof OperationDefinition o
                    && (operation == null || o.getName() != null && o.getName().equals(operationName))) {
                operation = o;
            }
        }
        if (operation == null) throw new Failure(400, "no operation in the document");
        boolean mutation = operation.getOperation() == OperationDefinition.Operation.MUTATION;
        Map<String, Resolver> roots = mutation ? mutations : queries;
        var request = new Request(fragments, variables == null ? Map.of() : variables);
        Map<String, Object> data = new LinkedHashMap<>();
        List<Object> errors = new ArrayList<>();
        for (Field field : request.collect(operation.getSelectionSet(), mutation ? "Mutation" : "Query", Map.of())) {
            String key = field.getResultKey();
            if (field.getName().equals("__typename")) {
                data.put(key, mutation ? "Mutation" : "Query");
                continue;
            }
            Resolver resolver = roots.get(field.getName());
            if (resolver == null) {
                errors.add(Map.of("message", "Cannot query field '" + field.getName() + "'", "path", List.of(key)));
                data.put(key, null);
                continue;
            }
            try {
                Object value = resolver.resolve(request.arguments(field), call);
                data.put(key, request.shape(value, field));
            } catch (Failure failure) {
                if (failure.status == 401) throw failure;
                errors.add(Map.of("message", failure.getMessage(), "path", List.of(key)));
                data.put(key, null);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", data);
        if (!errors.isEmpty()) answer.put("errors", errors);
        return answer;
    }

    private final class Request {
        final Map<String, FragmentDefinition> fragments;
        final Map<String, Object> variables;

        Request(Map<String, FragmentDefinition> fragments, Map<String, Object> variables) {
            this.fragments = fragments;
            this.variables = variables;
        }

        /** The fields that apply to an object of the given type, fragments flattened. */
        List<Field> collect(SelectionSet set, String typename, Map<String, Object> object) {
            List<Field> fields = new ArrayList<>();
            // Directives such as @skip and @include are not evaluated, so the selections they
            // guard are always collected, whereas the GraphQL specification requires them to be
            // applied.
            for (Selection<?> selection : set.getSelections()) {
                if (selection instanceof Field f) {
                    fields.add(f);
                } else if (selection instanceof InlineFragment i) {
                    if (i.getTypeCondition() == null || applies(i.getTypeCondition().getName(), typename)) {
                        fields.addAll(collect(i.getSelectionSet(), typename, object));
                    }
                } else if (selection instanceof FragmentSpread s) {
                    FragmentDefinition f = fragments.get(s.getName());
                    if (f != null && applies(f.getTypeCondition().getName(), typename)) {
                        fields.addAll(collect(f.getSelectionSet(), typename, object));
                    }
                }
            }
            return fields;
        }

        boolean applies(String condition, String typename) {
            return condition.equals(typename) || supertypes.getOrDefault(typename, List.of()).contains(condition);
        }

        Map<String, Object> arguments(Field field) {
            Map<String, Object> args = new LinkedHashMap<>();
            field.getArguments().forEach(a -> args.put(a.getName(), value(a.getValue())));
            return args;
        }

        Object value(Value<?> value) {
            // A variable missing from the request gives null, and the default value from the
            // operation's variable definition is not applied, unlike execution under the GraphQL
            // specification.
            if (value instanceof VariableReference v) return variables.get(v.getName());
            if (value instanceof StringValue s) return s.getValue();
            if (value instanceof IntValue i) return i.getValue().intValue();
            if (value instanceof FloatValue f) return f.getValue().doubleValue();
            if (value instanceof BooleanValue b) return b.isValue();
            if (value instanceof EnumValue e) return e.getName();
            if (value instanceof ArrayValue a) return a.getValues().stream().map(this::value).toList();
            if (value instanceof ObjectValue o) {
                Map<String, Object> map = new LinkedHashMap<>();
                o.getObjectFields().forEach(f -> map.put(f.getName(), value(f.getValue())));
                return map;
            }
            return null;
        }

        /** Cuts a value from the state down to what the field selects. */
        @SuppressWarnings("unchecked")
        Object shape(Object value, Field field) {
            if (value == null || field.getSelectionSet() == null) return value;
            if (value instanceof List<?> list) {
                List<Object> out = new ArrayList<>();
                for (Object item : list) out.add(shape(item, field));
                return out;
            }
            if (!(value instanceof Map<?, ?>)) return value;
            Map<String, Object> object = (Map<String, Object>) value;
            String typename = typename(object, field);
            Map<String, Object> out = new LinkedHashMap<>();
            for (Field sub : collect(field.getSelectionSet(), typename, object)) {
                // Nothing is validated against a schema: a selected field the object lacks gives
                // null instead of a validation error, and two selections with the same result key
                // are not merged, so the later one replaces the earlier one in the answer.
                Object v = sub.getName().equals("__typename") ? typename : object.get(sub.getName());
                if (v instanceof Function<?, ?> computed) {
                    v = ((Function<Map<String, Object>, Object>) computed).apply(arguments(sub));
                }
                out.put(sub.getResultKey(), shape(v, sub));
            }
            return out;
        }

        /** The object's own __typename; an object that has none is named after its field. */
        String typename(Map<String, Object> object, Field field) {
            Object own = object.get("__typename");
            if (own != null) return own.toString();
            String name = field.getName();
            return Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
    }
}
