/*
 * Finds the directory that testfolder/Main.class was loaded from, stores it in LocalPath, then
 * prints the listings of that directory, of its add-on subdirectory and of each entry inside it.
 * main must call determineLocalPath first, because every other method builds its paths from
 * LocalPath.
 */
package testfolder;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

public class Main {
	String  LocalPath;
	
	public static void main(String[] args) {
		Main test =new Main();
		test.determineLocalPath();
		System.out.println("LocalPath = "+test.LocalPath);
		test.listDirLocalPath();
		test.listDiraddon();
		test.ListAll();
	}
	private void determineLocalPath() {
		URL url=ClassLoader.getSystemResource("testfolder/Main.class");
		String stemp=URI.create(url.getPath()).getPath();		
		if (url.getProtocol().equals("jar"))// esta em  jar 
		{
			// Starts at the first "/" and stops before "!" so the package path inside
			// the jar is cut off; URI.getPath() has dropped "file:" and decoded escapes such as "%20".
			stemp=stemp.substring(stemp.indexOf("/"),stemp.lastIndexOf("!"));
			// Example: "file:/opt/app/run.jar!/testfolder/Main.class" becomes "/opt/app/run.jar"
			// and then "/opt/app", the directory that holds the jar.
			LocalPath = stemp.substring(0,stemp.lastIndexOf("/"));
		}
		else 	 // nao esta em jar
		{
			// Three cuts drop the file name, the package directory and the directory above it:
			// "/opt/app/bin/testfolder/Main.class" gives "/opt/app/bin/testfolder", then
			// "/opt/app/bin", then "/opt/app".
			stemp = stemp.substring(0, stemp.lastIndexOf("/"));
			stemp = stemp.substring(0, stemp.lastIndexOf("/"));
			LocalPath = stemp.substring(0, stemp.lastIndexOf("/"));
		}		
	}
	private void loadpanels(){
		File ftemp = new File(LocalPath+"/add-on/panels");		
		// list() is null when the path is not a directory or can't be read, while an empty
		// directory gives a zero-length array and takes this branch.
		if (ftemp!=null && ftemp.list()!=null)
		{
			for (int i = 0; i < ftemp.list().length; i++) {
				URL url=null;
				if(ftemp.list()[i].indexOf(".") >-1){
					// Keeps names that end in ".class" in any letter case and skips names
					// containing "$", which is how nested classes' files are named.
					if(ftemp.list()[i].substring(ftemp.list()[i].lastIndexOf(".")).toLowerCase().equals(".class")&& ftemp.list()[i].indexOf("$")<0){					
						try {
							url = new File(LocalPath+"/add-on/panels/"+ftemp.list()[i]).toURL();
							System.out.println(url.getPath()+url.getFile());
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		else
		{
			System.out.println("Directory not found or empty!!");
			if(ftemp!=null)
				System.out.println(LocalPath+"/add-on/panels Exists--> "+ftemp.exists());
			else
				System.out.println("[Error] Directory is empty!");
		}
	}
	private void listDiraddon() {
		File ftemp = new File(LocalPath+"/add-on");
		if (ftemp!=null && ftemp.list()!=null)
		{
			System.out.println("Add-on list :");
			for (int i = 0; i < ftemp.list().length; i++) {
				System.out.println(ftemp.list()[i]);
			}
		}
		else 
		{
			System.out.println("add-on directory not found or empty!!");
			if(ftemp!=null)
				System.out.println(LocalPath+"/add-on Exists--> "+ftemp.exists());
			else
				System.out.println("[Error] add-on directory is empty!");
		}		
	}
	private void listDirLocalPath() {
		File ftemp = new File(LocalPath);
		if (ftemp!=null && ftemp.list()!=null)
		{
			System.out.println(LocalPath+" list :");
			for (int i = 0; i < ftemp.list().length; i++) {
				System.out.println(ftemp.list()[i]);
			}
		}
		else 
		{
			System.out.println("main directory not found or empty!!");
			if(ftemp!=null)
				System.out.println(LocalPath+" Exists--> "+ftemp.exists());
			else
				System.out.println("[Error] main directory is empty!");
		}		
	}
	
	private void ListAll(){
		File ftemp = new File(LocalPath);
		if (ftemp!=null && ftemp.list()!=null)
		{
			System.out.println(LocalPath+" list :");
			for (int i = 0; i < ftemp.list().length; i++) {				
				// Goes one level deep; an entry that is a plain file has a null list() in ListDir
				// and prints the not-found messages.
				ListDir(LocalPath+"/"+ftemp.list()[i]);
			}
		}
	}
	private void ListDir(String Path){
		File ftemp = new File(Path);
		if (ftemp!=null && ftemp.list()!=null)
		{
			System.out.println(Path+" list :");
			for (int i = 0; i < ftemp.list().length; i++) {
				System.out.println(ftemp.list()[i]);
			}
		}
		else 
		{
			System.out.println(Path+" directory not found or empty!!");
			if(ftemp!=null)
				System.out.println(Path+" Exists--> "+ftemp.exists());
			else
				System.out.println("[Error] "+Path+"  directory is empty!");
		}
		
	}
}
