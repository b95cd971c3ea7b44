/*
 * Lazily builds one shared factory that maps each Types constant to a facade class name and then
 * creates facades of that class by reflection.
 */
package com.quanora.aurora.entity.manager;

public class FacadeFactory
{
  private static FacadeFactory instance = null;

  public enum Types {
      Configurations, FirmwareVersions, Users;
      /**
       * Filled in by initialize when the singleton is first built; createFacade needs the
       * instance, so it always runs after that.
       */
      public String facadeClass;
  }

  private FacadeFactory() {
      initialize();
  }

  public Object createFacade(Types facadeType) {
      try {
          // Needs a public no-argument constructor; any failure, including a missing class,
          // becomes a RuntimeException that names the class.
          return Class.forName(facadeType.facadeClass).newInstance();
      } catch (Exception e) {
          throw new RuntimeException("Can't create instance " + facadeType.facadeClass);
      }
  }

  public static FacadeFactory getInstance() {
      if (instance == null) {
          instance = new FacadeFactory();
      }
      return instance;
  }

  private static void initialize() {
      for (Types type : Types.values()) {
          // A system property facade.type.<Name> overrides the class. Without it, Users maps to
          // com.quanora.aurora.entity.manager.UsersFacade.
          String classname = System.getProperty("facade.type." + type.toString());
          if (classname == null) {
            classname = "com.quanora.aurora.entity.manager." + type.toString() + "Facade";
          }
          type.facadeClass = classname;
      }
  }  
}
