package org.rensatia.hl7.core.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TranslatorGenerator extends DOMProcessor
{

  private static final Class STRING_CLASS = "".getClass();
  private static boolean debug = false;

  public static final String HL7Package = "org.rensatia.hl7.core";

  /**
   * Application: to generate a class implementation of translators from XML config.
   */
  public static void main(String[] args) throws FileNotFoundException, ClassNotFoundException
  {
    if ((args.length != 3 && args.length != 4)
        || (args.length == 4 && !args[3].equalsIgnoreCase("debug")))
    {
      System.err.println("Usage: ");
      System.err.println("java TranslatorGenerator (<xml-file>|<xml-dir>) <java-src-dest-dir> <java-package> [debug]");
      System.err.println();
      System.exit(1);
    }

    else
    {

      String xmlSource = args[0];
      File xmlFile = new File(xmlSource);

      String destination = args[1];
      File destinationDir = new File(destination);

      String javaPackage = args[2];

      debug = (args.length > 3 && args[3].equalsIgnoreCase("debug"));

      if (!xmlFile.exists() || !(xmlFile.isFile() || xmlFile.isDirectory()))
      {
        System.err.println("XML source file not found");
        System.exit(1);
      }
      else if (!(destinationDir.exists() && destinationDir.isDirectory()))
      {
        System.err.println("Java source destination directory not found");
        System.exit(1);
      }
      else
      {
        if (xmlFile.isFile())
          TranslatorGenerator.generate(xmlFile, destinationDir, javaPackage, extractName(xmlFile));
        else
        {
          String[] files = xmlFile.list(new FilenameFilter() {
            public boolean accept (File dir, String name)
            {
              return name.endsWith(".xml");
            }
          });
          for (int i = 0; i < files.length; i++)
          {
            File f = new File(xmlFile, files[i]);
            TranslatorGenerator.generate(f, destinationDir, javaPackage, extractName(f));
          }
          if (files.length == 0)
          {
            System.err.println("No XML source files found in directory '" + xmlFile + "'");
            System.exit(1);
          }
        }
      }
    }

  }

  private static String extractName(File xmlFile)
  {
    String name = xmlFile.getName();
    int i = name.indexOf(".");
    if (i == -1)
      i = name.length();
    name = name.substring(0, i);
    return name;
  }

  public static void generate(File xml, File dest, String javaPackage, String javaName)
    throws FileNotFoundException, ClassNotFoundException
  {
    TranslatorGenerator gen = new TranslatorGenerator();
    System.out.println("Reading '" + xml + "'");
    gen.readXML(xml);
    dest = new File(dest, javaName + ".java");
    gen.createJavaSource(dest, javaPackage, javaName);
    System.out.println("Generated '" + dest + "'.");
  }

  private void print(String s)
  {
    out.print(s);
  }

  private void println(String s)
  {
    out.println(s);
  }

  private void println()
  {
    out.println();
  }

  private void createJavaSource(File dest, String javaPackage, String javaName)
    throws FileNotFoundException, ClassNotFoundException
  {
    out = new PrintWriter(new FileOutputStream(dest));
    boolean done = false;
    try
    {
      createHeader(javaPackage, javaName);
      Class c = Class.forName(classNameFull);
      createTranslateToMessage(c);
      createTranslateToObject(c);
      createFooter();
      done = true;
    }
    finally
    {
      out.close();
      if (!done)
        dest.delete();
    }
  }

  private void createTranslateToMessage(Class c)
  {
    println();
    println("  public Message translateToMessage(MessageDataBean bean, MessageProperties mp) ");
    println("    throws UnableToTranslateException ");
    println("  {");
    println("    Message message = super.translateToMessage(bean, mp); ");
    println("    try { ");
    println("      Segment segment = message.getFirstSegment(); ");
    println("      if (segment == null) ");
    println("      {");
    println("        throw new UnableToTranslateException(\"Unable to translate, super class did not create message header\");");
    println("      }");
    println("      Walker walker = grammar.getWalker(segment.getId()); ");
    println("      segment = segment.getNextSegment(); ");
    println("      while (segment != null) ");
    println("      { ");
    println("        walker.next(segment.getId()); ");
    println("        segment = segment.getNextSegment(); ");
    println("      } ");
    println("      dig(message, ");
    println("          walker, (" + c.getName() + ") ");
    println("          bean, ");
    println("          walker.getParentLevel(), ");
    println("          mp); ");
    println("    } ");
    println("    catch (Exception e)");
    println("    {");
    println("      throw new UnableToTranslateException(\"Unable to translate message bean \" + bean, e); ");
    println("    } ");
    println("    return message;");
    println("  }");

    cttmDig("", tmap, c);
  }

  private void cttmDig(String level, TMap tmap, Class c)
  {
    StringBuffer sbuf = new StringBuffer();
    sbuf.append("\r\n");
    sbuf.append("  public void dig" + level + "(Message message, \r\n");
    sbuf.append("                   Walker walker, \r\n");
    sbuf.append("                 " + c.getName() + " bean, \r\n");
    sbuf.append("                   String parentLevel, \r\n");
    sbuf.append("                   MessageProperties messageProperties) \r\n");
    sbuf.append("    throws ValidateException \r\n");
    sbuf.append("  {\r\n");
    if (debug) sbuf.append("    System.out.println(\"--> dig" + level + "(" + c.getName() + " bean) \"); \r\n");
    sbuf.append("    boolean mayLoop = true; \r\n");

    sbuf.append("    String nextSegmentId = walker.getFirstAroundLoop(parentLevel); \r\n");

    sbuf.append("    while (nextSegmentId != null) { \r\n");
    if (debug) sbuf.append("      System.out.println(\"--> nextSegmentId = '\" + nextSegmentId + \"'\"); \r\n");

    sbuf.append("      String segmentId = nextSegmentId; \r\n");

    sbuf.append("      if (false");
    Iterator it = tmap.childTMapsSegmentIds.iterator();
    while (it.hasNext())
    {
      String segmentId = (String) it.next();
      String applicationType = (String) tmap.childTMapsSegmentIdApplicationTypes.get(segmentId);
      if (applicationType != null)
      {
        sbuf.append(" || (segmentId.equals(\"" + segmentId + "\") && \"" + applicationType
            + "\".equals(messageProperties.getExternalApplicationType()))");
      }
      else
      {
        sbuf.append(" || segmentId.equals(\"" + segmentId + "\")");
      }
    }
    sbuf.append(")\r\n");
    sbuf.append("      {\r\n");
    if (debug)  sbuf.append("        System.out.println(\"    Mapping values\");\r\n");
    sbuf.append("        Segment segment =");
    sbuf.append(" new Segment(segmentId); \r\n");
    sbuf.append("        message.add(segment); \r\n");
    sbuf.append("        walker.next(segmentId); \r\n");
    sbuf.append("        mayLoop = false; \r\n");
    sbuf.append("        nextSegmentId =");
    sbuf.append(" walker.getNextDownTheLine(parentLevel); \r\n");

    boolean first = true;
    it = tmap.childTMapsBySegmentIds.keySet().iterator();
    while (it.hasNext())
    {
      String segmentId = (String) it.next();

      sbuf.append("        ");
      sbuf.append((first ? "" : "else "));
      String applicationType = (String) tmap.childTMapsSegmentIdApplicationTypes.get(segmentId);
      if (applicationType != null)
      {
        sbuf.append("if (segmentId.equals(\"" + segmentId + "\") ");
        sbuf.append("&& \"" + applicationType
            + "\".equals(messageProperties.getExternalApplicationType())) \r\n");
      }
      else
      {
        sbuf.append("if (segmentId.equals(\"" + segmentId + "\")) \r\n");
      }
      sbuf.append("        { \r\n");

      sbuf
          .append("          MetaData.SegmentInfo mSegment = mMessage.getSegment(\"" + segmentId
              + "\"); \r\n");
      sbuf.append("          Map params = new HashMap(messageProperties.getGlobalHashMap()); \r\n");
      sbuf.append("          Map mValueMap = mSegment.getValueSetMap(params); \r\n");
      if (debug)
      {
        sbuf.append("          System.out.println(\"     possible method matches\"); \r\n");
        sbuf.append("          for (Iterator it = mValueMap.keySet().iterator(); it.hasNext(); ) \r\n");
        sbuf.append("          { \r\n");
        sbuf.append("            String key = (String) it.next(); \r\n");
        sbuf.append("            System.out.println(\"     * get\" + key); \r\n");
        sbuf.append("          } \r\n");
      }

      sbuf.append("          MetaData.Value mValue; \r\n");

      // For each TMap, check if it matches a value in the set
      List tList = (List) tmap.childTMapsBySegmentIds.get(segmentId);
      Iterator iit = tList.iterator();
      while (iit.hasNext())
      {
        TMap t = (TMap) iit.next();
        if (t.type == TMap.TYPE_MAP)
        {
          // the generated code reads the value from the bean, so the getter is needed
          String methodName = t.getMethodName;
          if (methodName.length() > 0)
          {
            Method method = null;
            try
            {
              method = c.getMethod(methodName, null);
            }
            catch (NoSuchMethodException nsme)
            {
              System.out.println("Warning: Method '" + methodName + "' was not found");
            }
            if (method != null)
            {
              generateDigSetMethod(sbuf, methodName, method);
            }
          }
          sbuf.append("          // TMap \r\n");
        }
        else if (t.type == TMap.TYPE_MAP_ALL)
        {
          Method[] methods = c.getMethods();
          for (int i = 0; i < methods.length; i++)
          {
            Class[] params = methods[i].getParameterTypes();
            String methodName = methods[i].getName();
            if (STRING_CLASS.isAssignableFrom(methods[i].getReturnType())
                && methodName.startsWith("get") && params.length == 0)
            {
              generateDigSetMethod(sbuf, methodName, methods[i]);
            }
          }
        }
      }

      sbuf.append("          Constructor.setFieldValues(segment, params, mMessage, messageProperties, service); \r\n");
      sbuf.append("          mergeGlobalsBack(params, messageProperties.getGlobalHashMap()); \r\n");

      sbuf.append("        } \r\n");

      first = false;
    }
    sbuf.append("      }\r\n");

    int sub_level = 0;
    it = tmap.allTMaps.iterator();
    while (it.hasNext())
    {
      TMap t = (TMap) it.next();
      if (t.type == TMap.TYPE_LIST_MAP)
      {
        sub_level++;
        try
        {
          Method method = c.getMethod(t.addMethodName, null);
          Class childClass = method.getReturnType();
          String firstSegmentId = null;
          sbuf.append("      else if (false");
          int count = 0;
          Iterator iit = t.segmentIds.iterator();
          while (iit.hasNext())
          {
            count++;
            String segmentId = (String) iit.next();
            sbuf.append(" || segmentId.equals(\"" + segmentId + "\")");
            if (firstSegmentId == null)
              firstSegmentId = segmentId;
          }
          sbuf.append(") \r\n");
          sbuf.append("      { \r\n");

          if (count == 1)
          {
            sbuf.append("        Walker peakWalker = walker.peak(\"" + firstSegmentId + "\"); \r\n");
            sbuf.append("        String new_parentLevel = peakWalker.getParentLevel(); \r\n");
          }
          else
          {
            boolean firstTime = true;
            Iterator iit1 = t.segmentIds.iterator();
            while (iit1.hasNext())
            {
              String segmentId = (String) iit1.next();
              if (firstTime)
              {
                sbuf.append("        Walker peakWalker = walker.peak(\"" + segmentId + "\"); \r\n");
                sbuf.append("        String new_parentLevel = peakWalker.getParentLevel(); \r\n");
                sbuf.append("        String s; \r\n");
                firstTime = false;
              }
              else
              {
                sbuf.append("        peakWalker = walker.peak(\"" + segmentId + "\"); \r\n");
                sbuf.append("        s = peakWalker.getParentLevel(); \r\n");
                sbuf.append("        if (s.length() < new_parentLevel.length() ) \r\n");
                sbuf.append("        { \r\n ");
                sbuf.append("            new_parentLevel = s; \r\n");
                sbuf.append("        } \r\n");
              }
            }
          }

          sbuf.append("        boolean taken = false; \r\n");
          sbuf.append("        for (Iterator it = bean." + t.iteratorMethodName
              + "(); it.hasNext(); ) \r\n");
          sbuf.append("        { \r\n");
          sbuf.append("          " + childClass.getName() + " childBean = \r\n");
          sbuf.append("            (" + childClass.getName() + ") it.next(); \r\n");
          sbuf.append("          taken = true; \r\n");
          sbuf.append("          dig" + level + "_" + sub_level
              + "(message, walker, childBean, new_parentLevel, messageProperties); \r\n");

          if (debug) sbuf.append("          System.out.println(\"--> dig" + level + "_" + sub_level + "(..) Finished\");\r\n");
          
          sbuf.append("          if (true");
          Iterator iit1 = t.segmentIds.iterator();
          while (iit1.hasNext())
          {
            String segmentId = (String) iit1.next();
            sbuf.append(" && !walker.canGoNext(\"" + segmentId + "\")");
          }
          sbuf.append(") \r\n");
          sbuf.append("          { \r\n");
          sbuf.append("            break; \r\n");
          sbuf.append("          } \r\n");
          sbuf.append("        } \r\n");
          cttmDig(level + "_" + sub_level, t, childClass);
          sbuf.append("        if (taken) \r\n");
          sbuf.append("        { \r\n");
          sbuf.append("          nextSegmentId = walker.getNextDownTheLine(parentLevel);\r\n");
          sbuf.append("          mayLoop = false; \r\n");
          if (debug) sbuf.append("          System.out.println(\"--> mayLoop = false\");\r\n");
          sbuf.append("        } else \r\n");
          sbuf.append("        { \r\n");
          sbuf
              .append("          nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop);\r\n");
          sbuf.append("        } \r\n");
          if (debug) sbuf.append("          System.out.println(\"--> nextSegmentId = '\" + nextSegmentId + \"'\");\r\n");

          sbuf.append("      }\r\n");
        }
        catch (NoSuchMethodException nsme)
        {
          System.out.println("Warning: unable to find method " + t.addMethodName);
        }
      }
    }

    sbuf.append("      else \r\n");
    sbuf.append("      { \r\n");
    sbuf.append("        nextSegmentId = walker.getNextDownTheLine(segmentId, parentLevel, mayLoop); \r\n");
    if (debug) sbuf.append("        System.out.println(\"--> walker.getNextDownTheLine(");
    if (debug) sbuf.append("\" + segmentId + \", \" + parentLevel + \", \" + mayLoop + \") = \" + nextSegmentId);\n");
    sbuf.append("      } \r\n");
    sbuf.append("    } \r\n");
    sbuf.append("    walker.advanceToEndOfLoop(parentLevel);\r\n");

    sbuf.append("  } \r\n");
    print(sbuf.toString());
  }

  private void generateDigSetMethod(StringBuffer sbuf, String methodName, Method method)
  {
    methodName = methodName.substring(3, methodName.length());
    sbuf.append("          mValue = (MetaData.Value) mValueMap.get(\"" + methodName + "\"); \r\n");
    sbuf.append("          if (mValue != null) \r\n");
    sbuf.append("          { \r\n");
    sbuf.append("            String value = bean." + method.getName() + "(); \r\n");
    sbuf.append("            if (value == null) \r\n");
    sbuf.append("            { \r\n");
    sbuf.append("              value = \"\\\"\\\"\"; \r\n");
    sbuf.append("            } \r\n");

    sbuf.append("            if (mValue.needsTranslation()) \r\n");
    sbuf.append("            { \r\n");
    sbuf.append("              value = translateToExternal(mValue, value); \r\n");
    sbuf.append("            } \r\n");

    sbuf.append("            params.put(mValue.getName(params), value); \r\n");
    if (debug) sbuf.append("            System.out.println(\"--> " + method.getName()
        + "() == \\\"\" + value + \"\\\"\"); \r\n");

    sbuf.append("          } \r\n");
  }

  private void createTranslateToObject(Class c)
  {
    println();
    println("  public MessageDataBean translateToObject(Message message)");
    println("    throws UnableToTranslateException ");
    println("  {");
    if (debug) println("    System.out.println(\"--> translateToObject() \");");
    println("    " + classNameFull + " bean = new " + classNameFull + "();");
    println("    super.translateToObject(message, bean);");
    println("    Segment segment = message.getFirstSegment(); ");
    println("    try {");
    println("      Walker walker = grammar.getWalker(segment.getId());");
    println("      walk(segment, walker, bean, walker.getParentLevel()); ");
    println("    }");
    println("    catch (Exception e) ");
    println("    {");
    println("      throw new UnableToTranslateException(e); ");
    println("    }");
    println("    return bean;");
    println("  }");
    cttoWalk("", tmap, c);
  }

  private void cttoWalk(String level, TMap tmap, Class c)
  {
    StringBuffer sbuf = new StringBuffer();
    sbuf.append("\r\n");
    sbuf.append("  public Segment walk" + level + "(Segment segment, Walker walker, "
        + c.getName() + " bean, String parent_level) \r\n");
    sbuf.append("    throws ValidateException \r\n");
    sbuf.append("  {\r\n");
    if (debug) sbuf.append("    System.out.println(\"--> walk" + level + "(" + c.getName() + " bean) \"); \r\n");
    if (debug) sbuf.append("    System.out.println(\"    parent_level = \" + parent_level);");

    sbuf.append("    boolean first = true; \r\n");
    sbuf.append("    int first_row = walker.getRow(); \r\n");
    sbuf.append("    Segment peakSegment = segment; \r\n");
    sbuf.append("    Walker peakWalker = walker; \r\n");
    sbuf.append("    while ( peakSegment != null \r\n");
    sbuf.append("            && ( first  \r\n");
    sbuf.append("                 || ( peakWalker.isDescendent(parent_level)  \r\n");
    sbuf.append("                      && first_row < peakWalker.getRow()))) \r\n");
    sbuf.append("    {\r\n");

    sbuf.append("      segment = peakSegment; \r\n");
    sbuf.append("      if (walker != peakWalker) \r\n");
    sbuf.append("      { \r\n");
    sbuf.append("        walker.next(segment.getId()); \r\n");
    sbuf.append("      } \r\n");
    if (debug)
    {
      sbuf.append("      System.out.print(\"    reading segment \" + segment.getId()); \r\n");
      sbuf.append("      System.out.println(\", level = \" + walker.getLevel()); \r\n");
    }

    // Added with each map, glooming together with set of segments names
    // segments names separated by hyphens

    sbuf.append("      String segmentId = segment.getId(); \r\n");

    Iterator it = tmap.childTMaps.values().iterator();

    while (it.hasNext())
    {
      List list = (List) it.next();
      if (list.size() > 0)
      {
        TMap t = (TMap) list.get(0);
        sbuf.append("      if (");
        boolean first = true;
        Iterator iit = t.segmentIds.iterator();
        while (iit.hasNext())
        {
          String segmentId = (String) iit.next();
          if (!first)
            sbuf.append(" || ");
          first = false;
          sbuf.append("segmentId.equals(\"" + segmentId + "\")");
        }
        sbuf.append(")\r\n");
        sbuf.append("      {\r\n");

        sbuf.append("        MetaData.Value mValue; \r\n");
        sbuf.append("        String value; \r\n");
        sbuf.append("        Map map = segment.getParameters(); \r\n");

        Iterator lit = list.iterator();
        while (lit.hasNext())
        {
          t = (TMap) lit.next();
          if (t.type == TMap.TYPE_MAP)
          {
            String methodName = t.setMethodName;

            if (methodName.length() > 0)
            {
              Method method = null;
              try
              {
                method = c.getMethod(methodName, STRING_CLASS);
              }
              catch (NoSuchMethodException nsme)
              {
                System.out.println("Warning: Method '" + methodName + "' was not found");
              }
              if (method != null)
              {
                sbuf.append("        mValue = segment.getParameterValue(\"" + t.paramName + "\");\r\n");
                sbuf.append("        value = (String) map.get(\"" + t.paramName + "\");\r\n");
                sbuf.append("        if (mValue != null && value != null) \r\n");
                sbuf.append("        { \r\n");
                sbuf.append("          if (mValue.needsTranslation()) \r\n");
                sbuf.append("          { \r\n");
                sbuf.append("            value = translateToInternal(mValue, value); \r\n");
                sbuf.append("          } \r\n");
                sbuf.append("          bean." + method.getName() + "(value); \r\n");
                sbuf.append("        } \r\n");
              }
            }
          }
          else if (t.type == TMap.TYPE_MAP_ALL)
          {
            Method[] methods = c.getMethods();
            for (int i = 0; i < methods.length; i++)
            {
              Class[] params = methods[i].getParameterTypes();
              String methodName = methods[i].getName();
              if (methods[i].getReturnType().isAssignableFrom(void.class)
                  && methodName.startsWith("set") && params.length == 1
                  && params[0].isAssignableFrom(STRING_CLASS))
              {
                methodName = methodName.substring(3, methodName.length());
                sbuf.append("        mValue = segment.getParameterValueByMethodName(\"");
                sbuf.append(methodName);
                sbuf.append("\");\r\n");
                sbuf.append("        if (mValue != null) \r\n");
                sbuf.append("        { \r\n");
                sbuf
                    .append("          value = (String) map.get(mValue.getName(map));\r\n");
                sbuf.append("          if (value != null) \r\n");
                sbuf.append("          { \r\n");
                sbuf.append("            if (mValue.needsTranslation()) \r\n");
                sbuf.append("            { \r\n");
                sbuf.append("              value = translateToInternal(mValue, value); \r\n");
                sbuf.append("            } \r\n");
                if (debug) sbuf.append("            System.out.println(\"--> bean." + methods[i].getName()
                    + "(\\\"\" + value + \"\\\")\"); \r\n");
                sbuf.append("            bean." + methods[i].getName() + "(value); \r\n");
                sbuf.append("          } \r\n");
                sbuf.append("        } \r\n");
              }
            }
          }
        }

        sbuf.append("      }\r\n");
      }
    }

    int sub_level = 0;
    it = tmap.allTMaps.iterator();
    while (it.hasNext())
    {
      TMap t = (TMap) it.next();
      sub_level++;
      if (t.type == TMap.TYPE_LIST_MAP)
      {
        Method method = null;
        try
        {
          if (t.addMethodName != null)
          {
            method = c.getMethod(t.addMethodName, null);
          }
        }
        catch (NoSuchMethodException nsme)
        {
          // ignore
        }
        if (method == null)
        {
          System.out.println("Warning: unable to find method '" + t.addMethodName + "' on bean '"
              + c.getName() + "'");
          continue;
        }
        else
        {
          Class inner_class = method.getReturnType();
          if (new Object().getClass().isAssignableFrom(inner_class))
          {
            sbuf.append("      if (");
            boolean first = true;
            Iterator iit = t.segmentIds.iterator();
            while (iit.hasNext())
            {
              String segmentId = (String) iit.next();
              if (!first)
                sbuf.append(" || ");
              first = false;
              sbuf.append("segmentId.equals(\"" + segmentId + "\")");
            }
            sbuf.append(")\r\n");
            sbuf.append("      {\r\n");
            sbuf.append("        segment = walk" + level + "_" + sub_level + "("
                + "segment, walker, bean." + t.addMethodName + "(), walker.getRepeatLevel());\r\n");
            cttoWalk(level + "_" + sub_level, t, inner_class);
            sbuf.append("      }\r\n");
          }
          else
          {
            System.out.println("Warning: method '" + t.addMethodName + "' on bean '" + c.getName()
                + "' does not return an bean.");
          }
        }
      }
    }

    sbuf.append("      peakSegment = segment.getNextSegment(); \r\n");
    sbuf.append("      if (peakSegment != null) \r\n");
    sbuf.append("      { \r\n");
    sbuf.append("        peakWalker = walker.peak(peakSegment.getId()); \r\n");
    sbuf.append("      } else \r\n");
    sbuf.append("      { \r\n");
    sbuf.append("        peakWalker = null; \r\n");
    sbuf.append("      } \r\n");
    sbuf.append("      first = false; \r\n");
    sbuf.append("    } \r\n");
    if (debug) sbuf.append("    System.out.println(\"    leaving walk" + level + "(...)\");\r\n");
    sbuf.append("    return segment; \r\n");
    sbuf.append("  } \r\n");
    print(sbuf.toString());
  }

  private void createFooter()
  {
    println("}");
  }

  private void createHeader(String javaPackage, String javaName)
  {
    if (classExtends == null || classExtends.length() == 0)
      classExtends = "MessageTranslator";

    println("// Automatically generated java source file. Do not edit.");
    println("// Created: " + new DateTime());
    println();
    println("package " + javaPackage + ";");
    println();
    println("import " + HL7Package + ".Message;");
    println("import " + HL7Package + ".Segment;");
    println("import " + HL7Package + ".MetaData;");
    println("import " + HL7Package + ".Constructor;");
    println("import " + HL7Package + ".Grammar.Walker;");
    println("import " + HL7Package + ".Grammar.ValidateException;");
    println("import " + HL7Package + ".databeans.MessageDataBean;");
    println("import " + HL7Package + ".databeans.MessageProperties;");
    if (classExtends.equals("MessageTranslator"))
    {
      println("import " + HL7Package + ".databeans.MessageTranslator;");
    }
    println("import java.util.Map;");
    println("import java.util.HashMap;");
    println("import java.util.Iterator;");

    println();
    println("public class " + javaName + " extends " + classExtends);
    println("{");
    println("  public static void main(String[] args) ");
    println("  { ");
    println("    System.out.println(\"Created: " + new DateTime() + "\"); ");
    println("  } ");
  }

  /**
   * Translation map
   */
  private class TMap
  {
    static final char TYPE_MAP = 'M';
    static final char TYPE_MAP_ALL = 'A';
    static final char TYPE_LIST_MAP = 'L';

    Set segmentIds = new TreeSet();
    HashMap segmentIdApplicationTypes = new HashMap();
    String paramName = null;
    String methodName = null;
    String getMethodName = null;
    String addMethodName = null;
    String setMethodName = null;
    String iteratorMethodName = null;

    char type = ' ';
    List allTMaps = new ArrayList();

    // child maps keyed by the hyphen-joined list of their segment ids
    Map childTMaps = new HashMap();

    Set childTMapsSegmentIds = new TreeSet();
    HashMap childTMapsSegmentIdApplicationTypes = new HashMap();

    // used to match up the segments
    Map childTMapsBySegmentIds = new HashMap();

  }

  private TMap tmap;
  private String classNameFull;
  private String classExtends;
  private PrintWriter out;

  // Reading XML
  protected Object processDocument(Document node)
  {
    Node n = node.getDocumentElement();
    if (n != null)
    {
      TMap m = new TMap();

      classNameFull = getAttributeValue(n, "class");
      classExtends = getAttributeValue(n, "extends");

      NodeList l = n.getChildNodes();
      for (int i = 0, icount = l.getLength(); i < icount; i++)
      {

        n = l.item(i);
        String name = n.getNodeName();

        if (name != null && name.length() > 0)
        {
          if (name.equals("map"))
          {
            TMap new_m = new TMap();
            m.allTMaps.add(new_m);
            processMap(n, new_m);
            addToSingleTMaps(m, new_m);
          }
          else if (name.equals("map-all"))
          {
            TMap new_m = new TMap();
            m.allTMaps.add(new_m);
            processMapAll(n, new_m);
            addToSingleTMaps(m, new_m);
          }
          else if (name.equals("list-map"))
          {
            TMap new_m = new TMap();
            m.allTMaps.add(new_m);
            processListMap(n, new_m);
          }
        }
      }

      tmap = m;
    }
    return null;
  }

  private void addToSingleTMaps(TMap m, TMap new_m)
  {
    // ('segment-id-s'), List of Maps

    if (new_m.segmentIds.size() >= 1)
    {
      String segmentId = "";
      Iterator it = new_m.segmentIds.iterator();
      while (it.hasNext())
      {
        String s = (String) it.next();

        m.childTMapsSegmentIds.add(s);

        List list = (List) m.childTMapsBySegmentIds.get(s);
        if (list == null)
        {
          list = new ArrayList();
          m.childTMapsBySegmentIds.put(s, list);
        }
        list.add(new_m);

        segmentId = segmentId + "-" + s;
      }
      
      List list = (List) m.childTMaps.get(segmentId);
      if (list == null)
      {
        list = new ArrayList();
        m.childTMaps.put(segmentId, list);
      }
      list.add(new_m);

      m.childTMapsSegmentIdApplicationTypes.putAll(new_m.segmentIdApplicationTypes);
    }
  }

  private void processMap(Node n, TMap m)
  {
    setMapAttributes(n, m);

    m.type = TMap.TYPE_MAP;
    if (m.paramName == null)
    {
      throw new IllegalArgumentException("The required attribute 'paramName' was not found");
    }

    NodeList l = n.getChildNodes();
    for (int i = 0, icount = l.getLength(); i < icount; i++)
    {
      n = l.item(i);
      String name = n.getNodeName();
      if (name != null && name.length() > 0)
      {
        if (name.equals("for"))
        {
          addSegmentId(n, m);
        }
      }
    }

  }

  private void processMapAll(Node n, TMap m)
  {
    setMapAttributes(n, m);

    m.type = TMap.TYPE_MAP_ALL;

    NodeList l = n.getChildNodes();
    for (int i = 0, icount = l.getLength(); i < icount; i++)
    {
      n = l.item(i);
      String name = n.getNodeName();
      if (name != null && name.length() > 0)
      {
        if (name.equals("for"))
        {
          addSegmentId(n, m);
        }
      }
    }

  }

  private void processListMap(Node n, TMap m)
  {
    setMapAttributes(n, m);

    if (m.addMethodName == null)
    {
      throw new IllegalArgumentException("No addMethodName supplied for list-map");
    }
    if (m.iteratorMethodName == null)
    {
      throw new IllegalArgumentException("No iteratorMethoName supplied for list-map");
    }

    m.type = TMap.TYPE_LIST_MAP;

    NodeList l = n.getChildNodes();
    for (int i = 0, icount = l.getLength(); i < icount; i++)
    {

      n = l.item(i);
      String name = n.getNodeName();

      if (name != null && name.length() > 0)
      {

        if (name.equals("for"))
        {
          addSegmentId(n, m);
        }
        else if (name.equals("map"))
        {
          TMap new_m = new TMap();
          m.allTMaps.add(new_m);
          processMap(n, new_m);
          addToSingleTMaps(m, new_m);
        }
        else if (name.equals("map-all"))
        {
          TMap new_m = new TMap();
          m.allTMaps.add(new_m);
          processMapAll(n, new_m);
          addToSingleTMaps(m, new_m);
        }
        else if (name.equals("list-map"))
        {
          TMap new_m = new TMap();
          m.allTMaps.add(new_m);
          processListMap(n, new_m);
        }
      }
    }
  }

  private void setMapAttributes(Node n, TMap m)
  {
    addSegmentId(n, m);

    String paramName = getAttributeValue(n, "paramName");
    String methodName = getAttributeValue(n, "methodName");
    String getMethodName = getAttributeValue(n, "getMethodName");
    String addMethodName = getAttributeValue(n, "addMethodName");
    String setMethodName = getAttributeValue(n, "setMethodName");
    String iteratorMethodName = getAttributeValue(n, "iteratorMethodName");

    if (paramName != null)
    {
      m.paramName = paramName;
      paramName = capFirstAndSmoosh(paramName);
      m.methodName = paramName;
      m.getMethodName = "get" + paramName;
      m.addMethodName = "add" + paramName;
      m.setMethodName = "set" + paramName;
      m.iteratorMethodName = "get" + paramName + "Iterator";
    }

    if (methodName != null)
    {
      methodName = capFirstAndSmoosh(methodName);
      m.methodName = methodName;
      m.getMethodName = "get" + methodName;
      m.addMethodName = "add" + methodName;
      m.setMethodName = "set" + methodName;
      m.iteratorMethodName = "get" + methodName + "Iterator";
    }

    if (getMethodName != null)
    {
      m.getMethodName = getMethodName;
    }
    if (addMethodName != null)
    {
      m.addMethodName = addMethodName;
    }
    if (setMethodName != null)
    {
      m.setMethodName = setMethodName;
    }
    if (iteratorMethodName != null)
    {
      m.iteratorMethodName = iteratorMethodName;
    }

  }

  private void addSegmentId(Node n, TMap m)
  {
    String segmentId = getAttributeValue(n, "segmentId");
    if (segmentId != null)
    {
      m.segmentIds.add(segmentId);
      String applicationType = getAttributeValue(n, "applicationType");
      if (applicationType != null && applicationType.length() > 0)
      {
        m.segmentIdApplicationTypes.put(segmentId, applicationType);
      }
    }
  }

  private String capFirstAndSmoosh(String s)
  {
    int dist = ('a' - 'A');
    char[] c = s.toCharArray();
    char[] result = new char[c.length];

    boolean first = true;
    int len = 0;
    for (int i = 0; i < c.length; i++)
    {
      if (c[i] == ' ')
      {
        first = true;
      }
      else
      {
        if (first && (c[i] >= 'a') && (c[i] <= 'z'))
        {
          result[len] = (char) (c[i] - dist);
        }
        else
        {
          result[len] = c[i];
        }
        len++;
        first = false;
      }
    }

    return new String(result, 0, len);
  }

  public void readXML(File f)
  {
    try
    {
      parse(f.toURL());
    }
    catch (Exception ex)
    {
      throw new RuntimeException("Unable to read '" + f + "'", ex);
    }
  }

}
