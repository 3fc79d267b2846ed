import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

/**
 * Prints the directory this program treats as its base, then the entries of that directory and of
 * its add-on folder.
 */
public class Main {
	String  LocalPath;
	
	public static void main(String[] args) {
		Main test =new Main();
		test.determineLocalPath();
		System.out.println("LocalPath = "+test.LocalPath);
		test.listDirLocalPath();
		test.listDiraddon();
	}
	/**
	 * Sets LocalPath from where Main.class was loaded. From a jar,
	 * "file:/opt/app/run.jar!/Main.class" gives "/opt/app". Unpacked, "/opt/app/bin/Main.class"
	 * gives "/opt/app" too.
	 */
	private void determineLocalPath() {
		URL url=ClassLoader.getSystemResource("Main.class");
		String stemp=URI.create(url.getPath()).getPath();		
		if (url.getProtocol().equals("jar"))// esta em  jar 
		{
			// Starts at the first "/" and stops before "!" so the entry inside the jar
			// is cut off; URI.getPath() has dropped "file:" and decoded escapes such as "%20".
			stemp=stemp.substring(stemp.indexOf("/"),stemp.lastIndexOf("!"));
			LocalPath = stemp.substring(0,stemp.lastIndexOf("/"));
		}
		else 	 // nao esta em jar
		{
			// Two cuts drop the file name and the directory that holds it.
			stemp = stemp.substring(0, stemp.lastIndexOf("/"));
			LocalPath = stemp.substring(0, stemp.lastIndexOf("/"));
		}		
	}
	private void loadpanels(){
		File ftemp = new File(LocalPath+"/add-on/panels");		
		if (ftemp!=null && ftemp.list()!=null)
		{
			for (int i = 0; i < ftemp.list().length; i++) {
				URL url=null;
				if(ftemp.list()[i].indexOf(".") >-1){
					// Only names ending in ".class", in any letter case, and free of "$" are
					// taken.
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
}
