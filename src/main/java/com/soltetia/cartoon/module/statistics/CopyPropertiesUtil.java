package com.soltetia.cartoon.module.statistics;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Bean属性复制工具类
 */
public class CopyPropertiesUtil {
	/**
	 * 复制所有属性（仅限类自身声明的方法）
	 * @param source 源对象
	 * @param target 目标对象
	 * @throws Exception 
	 */
	public static void copyProperties(Object source,Object target) throws Exception{
		copyPropertiesExcept(source, target, null);
	}
	/**
	 * 复制除去某些属性外其他属性 例如：id属性
	 * @param source 源对象
	 * @param target 目标对象
	 * @param ignoreProperties 不需要复制的属性
	 * @throws Exception 
	 */
	public static void copyPropertiesExcept(Object source,Object target, String[]ignoreProperties) throws Exception{
		List ignoreList = null;
		// A null or empty array ignores nothing.
		if(ignoreProperties != null && ignoreProperties.length > 0){
			ignoreList = Arrays.asList(ignoreProperties);
		}

		Class sourceClazz = source.getClass();//获得对象的class
		Class targetClazz = target.getClass();
		
		Method[] sourceMethod = sourceClazz.getDeclaredMethods();  
        Method[] targetMethod = targetClazz.getDeclaredMethods();
        
        for (int i = 0; i < sourceMethod.length; i++) {//遍历所有方法名
        	Method s_method = sourceMethod[i];
            String methodName = s_method.getName();
            // A method counts as a getter if its name starts with "get". Any name containing
            // "getId" is never copied. Ignore entries are compared with the name after the first
            // three characters, all lowercased: getUserName gives "username", so entries must be
            // all lowercase.
            if(methodName.startsWith("get") && !methodName.contains("getId")){//过滤get方法
            	//判断是否过滤属性
            	if(ignoreList != null && ignoreList.contains(methodName.substring(3).toLowerCase())){
            		continue;
            	}
            	 //取得set方法
                Method t_method = findMethod(targetMethod, "set" + methodName.substring(3));
                // The setter name is "set" plus the getter name after its first three characters.
                // A getter with no such setter on the target is skipped.
                if(t_method != null){
                	Object valueObj = s_method.invoke(source, null);
                	if(valueObj != null ){
                		//判断如果是集合
                		if(valueObj instanceof Collection){
                			Collection collenction = (Collection)valueObj;
                			if(collenction.size() > 0){
                				//可以添加
                			}else{
                				continue;
                			}
                			
                		}
                		t_method.invoke(target,valueObj);
                	}
                	 
                }
            }
           
        }
	}
	/**
	 * 复制指定的属性
	 * @param source 源对象
	 * @param target 目标对象
	 * @param properties 复制的属性
	 * @throws Exception
	 */
	public static void copyPropertiesOnly(Object source,Object target, String[]properties) throws Exception{
		//为空直接返回
		if(properties == null || properties.length <= 0)
			return ;
		
		List propertieList = Arrays.asList(properties);
		Class sourceClazz = source.getClass();//获得对象的class
		Class targetClazz = target.getClass();
		
		Method[] sourceMethod = sourceClazz.getDeclaredMethods();  
        Method[] targetMethod = targetClazz.getDeclaredMethods();
        for (int i = 0; i < sourceMethod.length; i++) {//遍历所有方法名
        	Method s_method = sourceMethod[i];
            String methodName = s_method.getName();
            if(methodName.startsWith("get")){//过滤get方法
            	// The property name is the part after "get" with its first letter lowercased:
            	// getUserName gives "userName". The match is case-sensitive, unlike
            	// copyPropertiesExcept.
            	String p = methodName.substring(3);
            	String p_firstname = p.substring(0, 1).toLowerCase();
            	String p_last = p.substring(1);
            	String fullName = p_firstname + p_last;
            	//判断是否包含在复制集合中
            	if(!propertieList.contains(fullName))
            		continue;
            	 //取得set方法
                Method t_method = findMethod(targetMethod, "set" + methodName.substring(3));
                if(t_method != null){
                	Object valueObj = s_method.invoke(source, null);
                	if(valueObj != null){
                		//判断如果是集合
                		if(valueObj instanceof Collection){
                			Collection collenction = (Collection)valueObj;
                			if(collenction.size() > 0){
                				//可以添加
                			}else{
                				continue;
                			}
                		}
                		t_method.invoke(target,valueObj);
                	}
                }
            }
        }
		
	}

	/**
	 * 
	 *  找到方法
	 * @param source 方法数组
	 * @param methodName 方法名
	 * @return 同名的方法，找不到时返回null
	 */
	public static Method findMethod(Method[] source, String methodName){
		
		// The first method with this name wins. For overloaded setters the choice depends on the
		// order of getDeclaredMethods, and Java does not specify that order.
		for(int i = 0 ; i < source.length ; i ++){
			if(source[i].getName().equals(methodName)){
				return source[i];
			}
		}
		
		return null;
	}
}
