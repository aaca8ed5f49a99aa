package factory;

/** Stand-in for a shrunk library factory type whose create() one branch of the merged CallbackAdapter returns. */
public interface ObjectFactory {
    Object create();
}
